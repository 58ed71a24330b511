/*
 * Robolectric Compose UI tests for the design-system buttons. Each test puts its content inside
 * VisaTheme through the shared activity rule, finds nodes by text, test tag or content
 * description, and clicks them. It then checks what the click callbacks recorded, or checks the
 * measured size or text colour. The tests rely on the tags the buttons derive from their titles,
 * such as "VButton_full" for the title "Full".
 */
package mpos.android.designsystem.component.button

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.DefaultColorPalette.TO_BE_REMOVED__GRAY
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    /**
     * The rule hosts the composition in a plain ComponentActivity, and setContent may be called
     * only once per test, so each test builds all the controls it needs in one content block.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun clickOnVButtonReachesOnClick() {
        var clicks = 0
        rule.setContent { VisaTheme { VButton(title = "Pay Now") { clicks++ } } }
        rule.onNodeWithText("Pay Now").performClick()
        assertEquals(1, clicks)
    }

    @Test fun enabledButtonsClickAndDisabledOnesDoNot() {
        // Each callback appends its own key, so the final list shows both which controls fired and
        // in what order.
        val clicks = mutableListOf<String>()
        rule.setContent {
            VisaTheme {
                Column {
                    // Every control is composed twice, once enabled and once disabled, with the
                    // flag in its label so that the tags and descriptions differ, e.g. "B true"
                    // gives the tag "VButton_b-true".
                    for (on in listOf(true, false)) {
                        VButton("B $on", enabled = on) { clicks += "b$on" }
                        VOutlinedButton("O $on", enabled = on) { clicks += "o$on" }
                        // This slot-content overload is given an explicit testTag, so it is found
                        // by "c$on" rather than by a tag derived from a title.
                        VOutlinedButton(enabled = on, testTag = "c$on", onClick = { clicks += "c$on" }) { Text("C") }
                        // The toggle starts unchecked, so a click passes true as `it`; the enabled
                        // one records "t" + true + true.
                        VIconToggleButton(false, { clicks += "t$it$on" }, enabled = on) { Icon(Icons.Filled.Lock, "t$on") }
                    }
                    VFloatingButton(onClick = { clicks += "f" }) { Text("Scan") }
                }
            }
        }
        // Tags are built from the title, lowercased with spaces turned into hyphens.
        for (on in listOf(true, false)) {
            // Clicks follow the composition order, so the expected list below keeps the same
            // order.
            listOf("VButton_b-$on", "VOutlinedButton_o-$on", "c$on").forEach { rule.onNodeWithTag(it).performClick() }
            rule.onNodeWithContentDescription("t$on").performClick()
        }
        rule.onNodeWithText("Scan").performClick()
        // Only the enabled controls and the floating button appear; the clicks on the disabled
        // ones add nothing.
        assertEquals(listOf("btrue", "otrue", "ctrue", "ttruetrue", "f"), clicks)
        rule.onNodeWithTag("VButton_b-false").assertIsNotEnabled()
    }

    @Test fun embeddedKeepsItsOwnWidthOtherwiseButtonsFillTheParent() {
        rule.setContent {
            VisaTheme {
                // The 300.dp column is the width that non-embedded buttons are expected to fill.
                Column(Modifier.width(300.dp)) {
                    VButton("Full") {}
                    VButton("Small", embedded = true) {}
                    VOutlinedButton("Outline") {}
                    VOutlinedButton("Tiny", embedded = true) {}
                }
            }
        }
        listOf("VButton_full", "VOutlinedButton_outline").forEach {
            rule.onNodeWithTag(it).assertWidthIsEqualTo(300.dp).assertHeightIsEqualTo(48.dp)
        }
        listOf("VButton_small", "VOutlinedButton_tiny").forEach {
            // The width comes from the root bounds (right minus left, in dp), and the tag is
            // passed as the assertion message so a failure names the button.
            assertTrue(it, rule.onNodeWithTag(it).getBoundsInRoot().run { right - left } < 300.dp)
        }
    }

    @Test fun secondaryTextButtonIsGrayAndStillClicks() {
        var clicks = 0
        rule.setContent { VisaTheme { VTextButton("Later", isSecondary = true) { clicks++ } } }
        rule.onNodeWithTag("VTextButton_later").performClick()
        assertEquals(1, clicks)
        // The secondary style is checked through the colour in the laid-out text style, not
        // through the pixels drawn.
        assertEquals(TO_BE_REMOVED__GRAY, textColor("Later"))
    }

    /**
     * Runs the GetTextLayoutResult semantics action on the unmerged text node, because the merged
     * button node would not be the Text itself. The action fills the list, and the colour is read
     * from the first result's layout input style; the `!!` fails the test if the node has no such
     * action.
     */
    private fun textColor(text: String) = mutableListOf<TextLayoutResult>().also {
        rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(it)
    }.first().layoutInput.style.color
}
