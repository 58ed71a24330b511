package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextInputTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun show(
        initial: String = "",
        isSecret: Boolean = false,
        enabled: Boolean = true,
        maxCharCount: Int = Int.MAX_VALUE,
        isError: Boolean = false,
        supportingText: String? = null,
        appendOnly: Boolean = false,
    ) {
        rule.setContent {
            VisaTheme {
                var text by remember { mutableStateOf(initial) }
                VTextInput(
                    text, "card number", enabled = enabled, isSecret = isSecret, maxCharCount = maxCharCount,
                    isError = isError, supportingText = supportingText, appendOnly = appendOnly,
                    onValueChange = { text = it },
                )
            }
        }
    }

    private fun field() = rule.onNodeWithTag("card number-textfield")
    private fun shown() = field().fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    @Test fun typedTextShowsUnderTheCapitalisedLabel() {
        show()
        rule.onNodeWithText("Card number", useUnmergedTree = true).assertExists()
        field().performTextInput("ab")
        assertEquals("ab", shown())
    }

    @Test fun secretTextIsHiddenUntilTheEyeIsClicked() {
        show("1234", isSecret = true)
        assertEquals("\u2022".repeat(4), shown())
        rule.onNodeWithContentDescription("Show password").performClick()
        assertEquals("1234", shown())
        rule.onNodeWithContentDescription("Hide password").performClick()
        assertEquals("\u2022".repeat(4), shown())
    }

    @Test fun disabledSecretFieldHasNoToggle() {
        show("1234", isSecret = true, enabled = false)
        rule.onNodeWithContentDescription("Show password").assertDoesNotExist()
        assertEquals("\u2022".repeat(4), shown())
    }

    @Test fun maxCharCountRefusesLongerTextAndShowsTheCounter() {
        show("abc", maxCharCount = 5)
        rule.onNodeWithText("3 / 5", useUnmergedTree = true).assertExists()
        field().performTextInput("def")
        assertEquals("abc", shown())
        field().performTextInput("de")
        assertEquals("abcde", shown())
        rule.onNodeWithText("5 / 5", useUnmergedTree = true).assertExists()
    }

    @Test fun noLimitShowsNoCounter() {
        show("abc")
        rule.onNodeWithText("3 / ${Int.MAX_VALUE}", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test fun errorTextReplacesTheCounter() {
        show("abc", maxCharCount = 5, isError = true, supportingText = "Not valid")
        rule.onNodeWithText("Not valid", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("3 / 5", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test fun errorWithoutTextShowsTheCounter() {
        show("abc", isError = true)
        rule.onNodeWithText("3 / ${Int.MAX_VALUE}", useUnmergedTree = true).assertExists()
    }

    @Test fun appendOnlyAppendsEachEditAndKeepsTheLimit() {
        show(appendOnly = true, maxCharCount = 3)
        field().performTextInput("1")
        field().performTextInput("2")
        field().performTextInput("3")
        assertEquals("123", shown())
        field().performTextInput("4")
        assertEquals("123", shown())
    }
}
