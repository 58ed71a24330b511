package mpos.android.designsystem.component.button

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun clickOnVButtonReachesOnClick() {
        var clicks = 0
        rule.setContent { VisaTheme { VButton(title = "Pay Now") { clicks++ } } }
        rule.onNodeWithText("Pay Now").performClick()
        assertEquals(1, clicks)
    }

    @Test fun enabledButtonsClickAndDisabledOnesDoNot() {
        val clicks = mutableMapOf<String, Int>()
        rule.setContent {
            VisaTheme {
                Column {
                    for (enabled in listOf(true, false)) {
                        VButton("B $enabled", enabled = enabled) { clicks.merge("b$enabled", 1, Int::plus) }
                        VOutlinedButton("O $enabled", enabled = enabled) { clicks.merge("o$enabled", 1, Int::plus) }
                        VOutlinedButton(enabled = enabled, testTag = "custom$enabled",
                            onClick = { clicks.merge("c$enabled", 1, Int::plus) }) { Text("C") }
                        VIconToggleButton(checked = false, enabled = enabled,
                            onCheckedChange = { clicks.merge("t$enabled", 1, Int::plus) }) {
                            Icon(Icons.Filled.Lock, "lock $enabled")
                        }
                    }
                }
            }
        }
        // Tags are built from the title, lowercased with spaces turned into hyphens.
        for (enabled in listOf(true, false)) {
            listOf("VButton_b-$enabled", "VOutlinedButton_o-$enabled", "custom$enabled").forEach {
                rule.onNodeWithTag(it).performClick()
            }
            rule.onNodeWithContentDescription("lock $enabled").performClick()
        }
        assertEquals(mapOf("btrue" to 1, "otrue" to 1, "ctrue" to 1, "ttrue" to 1), clicks)
        rule.onNodeWithTag("VButton_b-false").assertIsNotEnabled()
        rule.onNodeWithTag("VOutlinedButton_o-false").assertIsNotEnabled()
    }

    @Test fun embeddedKeepsTheCallersWidthOtherwiseButtonsFillItAtButtonHeight() {
        rule.setContent {
            VisaTheme {
                Column(Modifier.width(300.dp)) {
                    VButton("Full") {}
                    VButton("Small", embedded = true) {}
                    VOutlinedButton("Outline") {}
                    VOutlinedButton("Tiny", embedded = true) {}
                }
            }
        }
        rule.onNodeWithTag("VButton_full").assertWidthIsEqualTo(300.dp).assertHeightIsEqualTo(48.dp)
        rule.onNodeWithTag("VOutlinedButton_outline").assertWidthIsEqualTo(300.dp).assertHeightIsEqualTo(48.dp)
        for (tag in listOf("VButton_small", "VOutlinedButton_tiny")) {
            val bounds = rule.onNodeWithTag(tag).getBoundsInRoot()
            assertTrue(tag, bounds.right - bounds.left < 300.dp)
        }
    }

    @Test fun secondaryTextButtonIsGrayAndStillClicks() {
        var clicks = 0
        rule.setContent {
            VisaTheme {
                Column {
                    VTextButton("Later", isSecondary = true) { clicks++ }
                    VTextButton("Now") { clicks++ }
                }
            }
        }
        rule.onNodeWithTag("VTextButton_later").performClick()
        rule.onNodeWithTag("VTextButton_now").performClick()
        assertEquals(2, clicks)
        assertEquals(DefaultColorPalette.TO_BE_REMOVED__GRAY, textColor("Later"))
        assertTrue(textColor("Now") != DefaultColorPalette.TO_BE_REMOVED__GRAY)
    }

    @Test fun floatingButtonClicksAndDerivesContentColorFromContainer() {
        var clicks = 0
        var content = Color.Unspecified
        var onPrimary = Color.Unspecified
        rule.setContent {
            VisaTheme {
                onPrimary = MaterialTheme.colorScheme.onPrimary
                VFloatingButton(onClick = { clicks++ }, containerColor = MaterialTheme.colorScheme.primary) {
                    content = LocalContentColor.current
                    Text("Scan")
                }
            }
        }
        rule.onNodeWithText("Scan").performClick()
        assertEquals(1, clicks)
        assertEquals(onPrimary, content)
    }

    @Test fun iconToggleButtonReportsTheFlippedStateToTheCaller() {
        val changes = mutableListOf<Boolean>()
        rule.setContent {
            VisaTheme {
                var checked by remember { mutableStateOf(false) }
                VIconToggleButton(checked = checked, onCheckedChange = { changes += it; checked = it }) {
                    Icon(Icons.Filled.Lock, "lock")
                }
            }
        }
        val node = rule.onNodeWithContentDescription("lock")
        node.assertIsOff().performClick()
        node.assertIsOn().performClick()
        node.assertIsOff()
        assertEquals(listOf(true, false), changes)
    }

    private fun textColor(text: String): Color {
        val results = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput.style.color
    }
}
