/*
 * Tests for the input composables: VAmountInput, VNumberInput, VPasscode and VTextInput. The first
 * three are bound to the shared `state`, and the passcode records each completion in `completed`.
 * Each group has a helper that composes one component into the rule, plus finders for its input
 * node and its display node. Tests type with performTextInput, or write the state directly, and
 * then check both the stored raw value and the formatted text shown. VTextInput instead keeps its
 * text in remembered state inside the composition and is checked through the field's EditableText.
 */
package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.text.input.KeyboardType
import java.util.Locale
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VAmountInput, VNumberInput, VPasscode and VTextInput. */
@RunWith(RobolectricTestRunner::class)
class InputTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * JUnit creates a new instance for each test method, so this starts empty every time. Tests
     * that need a starting value set it before composing.
     */
    private val state = mutableStateOf("")
    private val completed = mutableListOf<String>()

    // VAmountInput
    private fun amount(locale: Locale = Locale.US, maxLength: Int = 13) =
        rule.setContent { VisaTheme { VAmountInput(state, currency = "USD", locale = locale, maxLength = maxLength) } }
    /**
     * Typing goes to the input node, while the formatted amount is read from a separate text node
     * in the unmerged tree.
     */
    private fun amountField() = rule.onNodeWithTag("VAmountInput_input")
    private fun amountShown() = rule.onNodeWithTag("VAmountInput_text", useUnmergedTree = true)

    /**
     * The state keeps only the typed digits, and the display treats the last two as cents: "1234"
     * in the US locale shows "$12.34".
     */
    @Test fun typedDigitsShowAsAFormattedAmount() {
        amount()
        amountShown().assertTextEquals("$0.00")
        amountField().performTextInput("1234")
        amountShown().assertTextEquals("$12.34")
        assertEquals("1234", state.value)
    }

    /**
     * The limit is checked against the formatted text, not the digits. Adding "5" would make
     * "$123.45", 7 characters against a limit of 6, so the whole input is refused and the state is
     * unchanged.
     */
    @Test fun maxLengthCountsTheFormattedTextAndRefusesMore() {
        amount(maxLength = 6)
        amountField().performTextInput("1234") // "$12.34" is 6 characters
        amountField().performTextInput("5") // "$123.45" would be 7
        assertEquals("1234", state.value)
        amountShown().assertTextEquals("$12.34")
    }

    /**
     * Twenty nines exceed Long.MAX_VALUE, which has 19 digits. Typed, the input is refused and the
     * state stays empty. Written into the state directly, the component replaces it with "0" once
     * recomposition has run, which is why the test waits for idle first.
     */
    @Test fun amountBeyondLongIsRefusedWhenTypedAndResetWhenSet() {
        amount(maxLength = 40)
        amountField().performTextInput("99999999999999999999")
        assertEquals("", state.value)
        state.value = "99999999999999999999"
        rule.waitForIdle()
        assertEquals("0", state.value)
        amountShown().assertTextEquals("$0.00")
    }

    @Test fun arabicDigitsAreShownAsWesternDigits() {
        state.value = "1234"
        amount(Locale("ar"))
        // The Text semantics is a list, so it is joined before checking. The digits must appear in
        // Western form, with none in the Arabic-Indic range.
        val text = amountShown().fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        assertTrue(text, text.contains("12") && text.contains("34") && text.none { it in '٠'..'٩' })
    }

    // VNumberInput
    private fun number(type: KeyboardType = KeyboardType.Number, maxLength: Int = 2, default: String = "0") =
        rule.setContent {
            // The keyboard type decides between plain padded digits and two fraction digits, as
            // the decimal test shows.
            VisaTheme { VNumberInput(state, maxLength, defaultValue = default, keyboardOptions = KeyboardOptions(keyboardType = type)) }
        }
    private fun typeNumber(text: String) = rule.onNodeWithTag("VNumberInput_input").performTextInput(text)
    private fun assertNumber(text: String) = rule.onNodeWithTag("VNumberInput_text", useUnmergedTree = true).assertTextEquals(text)

    /**
     * With maxLength 2 and the default "0", an empty state shows "00" and a typed "5" shows "05",
     * while the state stays "5".
     */
    @Test fun typedDigitIsPaddedToMaxLength() {
        number()
        assertNumber("00")
        typeNumber("5")
        assertNumber("05")
        assertEquals("5", state.value)
    }

    /**
     * "12" fits, but "1234" would be 4 digits against a limit of 3, so it is refused. The display
     * pads the kept "12" to "012".
     */
    @Test fun numberInputRefusesMoreThanMaxLength() {
        number(maxLength = 3)
        typeNumber("12")
        typeNumber("34")
        assertEquals("12", state.value)
        assertNumber("012")
    }

    /**
     * In decimal mode the display shows the last two digits as the fraction: "125" becomes "1.25".
     * The extra "67" would make 5 characters, which is more than maxLength + 2 = 4, so it is
     * refused.
     */
    @Test fun decimalKeepsTwoFractionDigits() {
        number(KeyboardType.Decimal)
        assertNumber("0.00")
        typeNumber("125")
        assertNumber("1.25")
        typeNumber("67") // 5 characters is over maxLength + 2
        assertEquals("125", state.value)
        state.value = ""
        typeNumber("1.5") // the separator is stripped from the stored digits
        assertEquals("15", state.value)
        assertNumber("0.15")
    }

    /**
     * With the default "7", a "5" padded to 3 digits shows "775". After the state is cleared, the
     * display shows "007".
     */
    @Test fun paddingUsesAValidSingleDigitDefault() {
        state.value = "5"
        number(maxLength = 3, default = "7")
        assertNumber("775")
        state.value = ""
        rule.waitForIdle()
        assertNumber("007")
    }

    /**
     * "x" is not a digit, so padding falls back to "0": "5" shows as "005".
     */
    @Test fun invalidDefaultPadsWithZero() {
        state.value = "5"
        number(maxLength = 3, default = "x")
        assertNumber("005")
    }

    // VPasscode
    private fun passcode(inputSize: Int = 6, completeOnFullInput: Boolean = false) =
        rule.setContent { VisaTheme { VPasscode(state, { completed += it }, completeOnFullInput, inputSize) } }
    /**
     * The passcode's hidden text field takes the input, while each dot position has its own tag.
     */
    private fun passcodeField() = rule.onNodeWithTag("VPasscode_textfield")
    /**
     * For i in 1..size the tag is "Passcode [i]: Active" if i <= active, otherwise "Inactive";
     * assertDots(2, 6) expects positions 1 and 2 to be active and 3 to 6 inactive.
     */
    private fun assertDots(active: Int, size: Int) = (1..size).forEach {
        val word = if (it <= active) "Active" else "Inactive"
        rule.onNodeWithTag("Passcode [$it]: $word", useUnmergedTree = true).assertExists()
    }

    /**
     * With completeOnFullInput, nothing is reported after three digits, and the fourth digit
     * reports "1234" once.
     */
    @Test fun completesOnceTheLengthReachesInputSize() {
        passcode(inputSize = 4, completeOnFullInput = true)
        passcodeField().performTextInput("123")
        assertEquals(emptyList<String>(), completed)
        passcodeField().performTextInput("4")
        assertEquals(listOf("1234"), completed)
        assertDots(4, 4)
    }

    /**
     * Input containing a non-digit is refused as a whole, so even the "3" in "3-" is dropped.
     * Later, "3456" fills the six places and "7" is refused. The field's description reports the
     * count entered out of the size.
     */
    @Test fun onlyDigitsUpToInputSizeAreTaken() {
        passcode()
        passcodeField().performTextInput("12")
        passcodeField().performTextInput("a")
        passcodeField().performTextInput("3-")
        assertEquals("12", state.value)
        assertDots(2, 6)
        passcodeField().assertContentDescriptionEquals("2 of 6 digits entered")
        passcodeField().performTextInput("3456")
        passcodeField().performTextInput("7")
        assertEquals("123456", state.value)
        assertDots(6, 6)
    }

    /**
     * Without completeOnFullInput a full code reports nothing until the IME action is performed.
     */
    @Test fun withoutCompleteOnFullInputOnlyDoneCompletes() {
        passcode(inputSize = 4)
        passcodeField().performTextInput("1234")
        assertEquals(emptyList<String>(), completed)
        passcodeField().performImeAction()
        assertEquals(listOf("1234"), completed)
    }

    // VTextInput
    private fun textInput(
        initial: String = "", isSecret: Boolean = false, enabled: Boolean = true, maxCharCount: Int = Int.MAX_VALUE,
        isError: Boolean = false, supportingText: String? = null, appendOnly: Boolean = false,
    ) = rule.setContent {
        VisaTheme {
            // The text is held in remembered state and updated only through onValueChange, so
            // every edit the component accepts is shown back and every edit it refuses is not.
            var text by remember { mutableStateOf(initial) }
            VTextInput(
                text, "card number", enabled = enabled, isSecret = isSecret, maxCharCount = maxCharCount,
                isError = isError, supportingText = supportingText, appendOnly = appendOnly, onValueChange = { text = it },
            )
        }
    }
    /**
     * The field's tag is the label followed by "-textfield".
     */
    private fun textField() = rule.onNodeWithTag("card number-textfield")
    // The field's own toggle; an unplaced copy of the icons is composed only to measure them.
    private fun eye(description: String) =
        rule.onNode(hasContentDescription(description) and hasAnyAncestor(hasTestTag("card number-textfield")))
    /**
     * EditableText gives the text as shown after any visual transformation, so secret text reads
     * as bullets.
     */
    private fun textShown() = textField().fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /**
     * The label is passed in lower case and is expected to appear with an initial capital.
     */
    @Test fun typedTextShowsUnderTheCapitalisedLabel() {
        textInput()
        rule.onNodeWithText("Card number", useUnmergedTree = true).assertExists()
        textField().performTextInput("ab")
        assertEquals("ab", textShown())
    }

    @Test fun secretTextIsHiddenUntilTheEyeIsClicked() {
        textInput("1234", isSecret = true)
        // Each of the four characters is shown as one bullet (U+2022).
        assertEquals("\u2022".repeat(4), textShown())
        eye("Show password").performClick()
        assertEquals("1234", textShown())
        eye("Hide password").performClick()
        assertEquals("\u2022".repeat(4), textShown())
    }

    @Test fun disabledSecretFieldHasNoToggle() {
        textInput("1234", isSecret = true, enabled = false)
        eye("Show password").assertDoesNotExist()
        assertEquals("\u2022".repeat(4), textShown())
    }

    /**
     * "abcdef" would be 6 characters against a limit of 5, so the whole edit is refused, while
     * "abcde" fits exactly. The counter reads "length / max".
     */
    @Test fun maxCharCountRefusesLongerTextAndShowsTheCounter() {
        textInput("abc", maxCharCount = 5)
        rule.onNodeWithText("3 / 5", useUnmergedTree = true).assertExists()
        textField().performTextInput("def")
        assertEquals("abc", textShown())
        textField().performTextInput("de")
        assertEquals("abcde", textShown())
        rule.onNodeWithText("5 / 5", useUnmergedTree = true).assertExists()
    }

    /**
     * With isError and a supporting text, that text is shown and the counter is not.
     */
    @Test fun errorTextReplacesTheCounter() {
        textInput("abc", maxCharCount = 5, isError = true, supportingText = "Not valid")
        rule.onNodeWithText("Not valid", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("3 / 5", useUnmergedTree = true).assertDoesNotExist()
    }

    /**
     * With isError but no text, the counter is still shown, even with the default limit: "3 /
     * 2147483647".
     */
    @Test fun errorWithoutTextShowsTheCounter() {
        textInput("abc", isError = true)
        rule.onNodeWithText("3 / ${Int.MAX_VALUE}", useUnmergedTree = true).assertExists()
    }

    /**
     * Each single-character edit is appended to the current text, and the fourth is refused by
     * maxCharCount 3.
     */
    @Test fun appendOnlyAppendsEachEditAndKeepsTheLimit() {
        textInput(appendOnly = true, maxCharCount = 3)
        textField().performTextInput("1")
        textField().performTextInput("2")
        textField().performTextInput("3")
        assertEquals("123", textShown())
        textField().performTextInput("4")
        assertEquals("123", textShown())
    }
}
