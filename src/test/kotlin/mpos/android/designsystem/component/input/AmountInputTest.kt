package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import java.util.Locale
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountInputTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun show(state: MutableState<String>, locale: Locale = Locale.US, maxLength: Int = 13) {
        rule.setContent { VisaTheme { VAmountInput(state, currency = "USD", locale = locale, maxLength = maxLength) } }
    }

    private fun input() = rule.onNodeWithTag("VAmountInput_input")
    private fun shown() = rule.onNodeWithTag("VAmountInput_text", useUnmergedTree = true)

    @Test fun typedDigitsShowAsAFormattedAmount() {
        val state = mutableStateOf("")
        show(state)
        shown().assertTextEquals("$0.00")
        input().performTextInput("1234")
        shown().assertTextEquals("$12.34")
        assertEquals("1234", state.value)
    }

    @Test fun maxLengthCountsTheFormattedTextAndRefusesMore() {
        val state = mutableStateOf("")
        show(state, maxLength = 6)
        input().performTextInput("1234") // "$12.34" is 6 characters
        input().performTextInput("5") // "$123.45" would be 7
        assertEquals("1234", state.value)
        shown().assertTextEquals("$12.34")
    }

    @Test fun tooLargeInputIsRefusedAndTooLargeStateFallsBackToTheDefault() {
        val typed = mutableStateOf("")
        show(typed, maxLength = 40)
        input().performTextInput("99999999999999999999") // beyond Long
        assertEquals("", typed.value)
        typed.value = "99999999999999999999"
        rule.waitForIdle()
        assertEquals("0", typed.value)
        shown().assertTextEquals("$0.00")
    }

    @Test fun arabicDigitsAreShownAsWesternDigits() {
        show(mutableStateOf("1234"), locale = Locale("ar"))
        val text = shown().fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        assertTrue(text, text.contains("12") && text.contains("34") && text.none { it in '٠'..'٩' })
    }

    @Test fun onlyARealEntryTakesTheCallersColor() {
        val state = mutableStateOf("")
        var muted = Color.Unspecified
        rule.setContent {
            VisaTheme {
                muted = MaterialTheme.colorScheme.onSurface.opacityStrong()
                VAmountInput(state, currency = "USD", locale = Locale.US, textColor = Color.Red)
            }
        }
        assertEquals(muted, color())
        state.value = "0"
        rule.waitForIdle()
        assertEquals(muted, color())
        state.value = "5"
        rule.waitForIdle()
        assertEquals(Color.Red, color())
    }

    private fun color(): Color {
        val results = mutableListOf<TextLayoutResult>()
        shown().fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput.style.color
    }
}
