/*
 * Tests for the selection controls: VCheckbox, VRadioButtonGroup/VRadioButton, VSwitch and
 * VSlider. The controls are driven by clicks or by the SetProgress semantics action. Checkbox,
 * switch and slider are controlled: remembered state feeds the value back, and outer variables
 * record what the callbacks received. The radio group writes into the MutableState it is given and
 * also follows changes made to that state. Callback values are read inside runOnIdle so that the
 * clicks and recompositions have settled first.
 */
package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessHigh
import androidx.compose.material.icons.filled.BrightnessLow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectionControlsTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun selectionsReachTheCallersState() {
        var checked = false
        val choice = mutableStateOf("A")
        var on = false
        var level = 0f
        rule.setContent {
            VisaTheme {
                // These remembered values make the controls reflect the last callback, so the
                // later assertIsOn checks see the new state and not the initial false.
                var c by remember { mutableStateOf(false) }
                var s by remember { mutableStateOf(false) }
                var l by remember { mutableFloatStateOf(0f) }
                Column {
                    VCheckbox(checked = c, onCheckedChange = { c = it; checked = it }, testTag = "terms")
                    // The group is given the MutableState itself, so the selection lands in
                    // `choice` without a callback.
                    VRadioButtonGroup(listOf("A", "B", "C"), choice, RadioButtonGroupOrientation.COLUMN)
                    VSwitch(checked = s, onCheckedChange = { s = it; on = it }, modifier = Modifier.testTag("sw"))
                    VSlider(value = l, onValueChange = { l = it; level = it })
                }
            }
        }
        rule.onNodeWithTag("terms").performClick()
        // Every radio button shares the tag "RadioButton", and the index follows composition
        // order, so [1] is option "B".
        rule.onAllNodesWithTag("RadioButton")[1].performClick()
        rule.onNodeWithTag("sw").performClick()
        // SetProgress takes a value in the slider's range; 0.25 is within the default range, and
        // the same value is expected back in the callback.
        rule.onNodeWithTag("VSlider_bar").performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }

        rule.onNodeWithTag("terms").assertIsOn()
        rule.onNodeWithTag("sw").assertIsOn()
        rule.onAllNodesWithTag("RadioButton")[1].assertIsSelected()
        // The captured values are read after the UI is idle, once all the callbacks above have
        // run.
        rule.runOnIdle {
            assertEquals(true, checked)
            assertEquals("B", choice.value)
            assertEquals(true, on)
            assertEquals(0.25f, level, 0.001f)
        }
    }

    /**
     * The two groups have separate states, so indexes 0 and 1 belong to the row and 2 and 3 to the
     * column. Clicking r1 and then r2 must leave only r2 selected, and the click in the column
     * must not affect the row.
     */
    @Test fun radioGroupKeepsOneSelectionInEitherOrientation() {
        val row = mutableStateOf("")
        val column = mutableStateOf("")
        rule.setContent {
            VisaTheme {
                Column {
                    VRadioButtonGroup(listOf("r1", "r2"), row, RadioButtonGroupOrientation.ROW)
                    VRadioButtonGroup(listOf("c1", "c2"), column, RadioButtonGroupOrientation.COLUMN)
                }
            }
        }
        val radios = rule.onAllNodesWithTag("RadioButton")
        radios.assertCountEquals(4)
        radios[0].performClick()
        radios[1].performClick()
        radios[3].performClick()
        radios[0].assertIsNotSelected()
        radios[1].assertIsSelected()
        radios[2].assertIsNotSelected()
        radios[3].assertIsSelected()
        assertEquals("r2", row.value)
        assertEquals("c2", column.value)
        // The state drives the selection the other way too.
        rule.runOnIdle { column.value = "c1" }
        radios[2].assertIsSelected()
        radios[3].assertIsNotSelected()
    }

    /**
     * With the range 0..100, setting 40 is expected to be announced as "Brightness: 40 percent",
     * the description followed by the position within the range.
     */
    @Test fun sliderUsesItsRangeAndDescribesTheValueAndIcons() {
        rule.setContent {
            VisaTheme {
                var v by remember { mutableFloatStateOf(0f) }
                VSlider(
                    value = v,
                    onValueChange = { v = it },
                    valueRange = 0f..100f,
                    leftIcon = Icons.Default.BrightnessLow,
                    rightIcon = Icons.Default.BrightnessHigh,
                    leftIconDescription = "Low",
                    rightIconDescription = "High",
                    sliderDescription = "Brightness",
                )
            }
        }
        val bar = rule.onNodeWithTag("VSlider_bar")
        bar.performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        bar.assertContentDescriptionEquals("Brightness: 40 percent")
        rule.onNodeWithContentDescription("Low").assertExists()
        rule.onNodeWithContentDescription("High").assertExists()
    }

    /**
     * Without a description the announcement is only the percentage: 0.5 in the default range
     * reads "50 percent".
     */
    @Test fun sliderWithoutDescriptionAnnouncesThePercentOfItsRange() {
        rule.setContent { VisaTheme { VSlider(value = 0.5f, onValueChange = {}) } }
        rule.onNodeWithTag("VSlider_bar").assertContentDescriptionEquals("50 percent")
    }

    /**
     * Each control reports a disabled state and is clicked anyway. The checked checkbox stays on,
     * the switch stays off, and none of the four callbacks runs.
     */
    @Test fun disabledControlsIgnoreInput() {
        var calls = 0
        rule.setContent {
            VisaTheme {
                Column {
                    VCheckbox(checked = true, onCheckedChange = { calls++ }, enabled = false)
                    VRadioButton(selected = false, onClick = { calls++ }, enabled = false)
                    VSwitch(checked = false, onCheckedChange = { calls++ }, enabled = false, modifier = Modifier.testTag("sw"))
                    VSlider(value = 0f, onValueChange = { calls++ }, enabled = false)
                }
            }
        }
        // "Checkbox", "RadioButton" and "VSlider_bar" are the controls' own tags, and the switch
        // is given "sw".
        listOf("Checkbox", "RadioButton", "sw", "VSlider_bar").forEach {
            rule.onNodeWithTag(it).assertIsNotEnabled().performClick()
        }
        rule.onNodeWithTag("Checkbox").assertIsOn()
        rule.onNodeWithTag("sw").assertIsOff()
        rule.runOnIdle { assertEquals(0, calls) }
    }
}
