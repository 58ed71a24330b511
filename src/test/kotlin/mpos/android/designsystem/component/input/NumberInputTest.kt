package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.KeyboardType
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberInputTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun show(
        state: MutableState<String>,
        type: KeyboardType = KeyboardType.Number,
        maxLength: Int = 2,
        default: String = "0",
    ) {
        rule.setContent {
            VisaTheme {
                VNumberInput(state, maxLength = maxLength, defaultValue = default, keyboardOptions = KeyboardOptions(keyboardType = type))
            }
        }
    }

    private fun type(text: String) = rule.onNodeWithTag("VNumberInput_input").performTextInput(text)
    private fun assertShown(text: String) =
        rule.onNodeWithTag("VNumberInput_text", useUnmergedTree = true).assertTextEquals(text)

    @Test fun typedDigitIsPaddedToMaxLength() {
        val state = mutableStateOf("")
        show(state)
        assertShown("00")
        type("5")
        assertShown("05")
        assertEquals("5", state.value)
    }

    @Test fun numberInputRefusesMoreThanMaxLength() {
        val state = mutableStateOf("")
        show(state, maxLength = 3)
        type("12")
        type("34")
        assertEquals("12", state.value)
        assertShown("012")
    }

    @Test fun decimalKeepsTwoFractionDigits() {
        val state = mutableStateOf("")
        show(state, KeyboardType.Decimal)
        assertShown("0.00")
        type("125")
        assertShown("1.25")
        type("67") // 5 characters is over maxLength + 2
        assertEquals("125", state.value)
        state.value = ""
        type("1.5") // the separator is stripped from the stored digits
        assertEquals("15", state.value)
        assertShown("0.15")
    }

    @Test fun paddingUsesAValidSingleDigitDefaultOnly() {
        val state = mutableStateOf("5")
        show(state, maxLength = 3, default = "7")
        assertShown("775")
        state.value = ""
        rule.waitForIdle()
        assertShown("007")
    }

    @Test fun invalidDefaultPadsWithZero() {
        show(mutableStateOf("5"), maxLength = 3, default = "x")
        assertShown("005")
    }

    @Test fun otherKeyboardTypesAlwaysShowTheHint() {
        show(mutableStateOf("5"), KeyboardType.Text)
        assertShown("00")
    }
}
