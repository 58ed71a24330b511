package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import java.util.Locale

import mpos.android.designsystem.helper.CurrencyFormatter
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong

/**
 * A composable input field for entering and displaying amounts,
 * with number formatting, maximum length validation, IME/focus control.
 *
 * Focus management and keyboard options can be customized by providing external
 * [FocusRequester], [SoftwareKeyboardController], and [FocusManager].
 *
 * @param state External mutable state holding the input value as a [String].
 * @param currency Currency code for formatting (e.g., "OMR").
 * @param locale [Locale] for number and currency formatting.
 * @param maxLength Maximum length of the formatted amount including the currency.
 * @param imeAction Action to show on the keyboard (e.g., Done, Next).
 * @param textSize Font size for displayed amount text.
 * @param textColor Text color for entered amount.
 * @param defaultAmount Default value to fallback to when input is invalid (e.g., "0", "0.0")
 * @param requester External [FocusRequester] for focus handling.
 * @param controller Software keyboard controller.
 * @param manager FocusManager for moving focus.
 * @param options KeyboardOptions for the input field.
 */
@Composable
fun VAmountInput(
    state: MutableState<String> = remember { mutableStateOf("") },
    currency: String,
    locale: Locale,
    maxLength: Int = 13,
    imeAction: ImeAction = ImeAction.Done,
    textSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    defaultAmount: String = "0",
    requester: FocusRequester = remember { FocusRequester() },
    controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    manager: FocusManager = LocalFocusManager.current,
    options: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction)
) {
    // Reading the value here subscribes this composable to the external state, so any outside
    // change recomposes and reformats.
    val (amount, setAmount) = state

    // Calculate amount for formatting & limit length. with the mentioned default value should the amount be unreadable.
    // this is e.g. the case when "." is entered before any other number (e.g. ".")
    val amountWithCurrencySymbol = try {
        CurrencyFormatter.formatAmountWithCurrency(
            currency = currency,
            amount = amount,
            locale = locale,
            defaultAmount = defaultAmount
        )
    } catch (e: NumberFormatException) {
        // Writing the default back into state during composition makes the next recomposition
        // format a parsable value. This pass shows the formatted default directly, so the
        // unreadable input is never displayed.
        setAmount(defaultAmount)
        CurrencyFormatter.formatAmountWithCurrency(
            currency = currency,
            amount = defaultAmount,
            locale = locale,
            defaultAmount = defaultAmount
        )
    }

    // Set amount text color based on whether amount is not empty and not the default amount
    val amountTextColor = if (amount == defaultAmount || amount.isEmpty()) {
        // Apply lighter color when amount equals the default amount or is empty.
        MaterialTheme.colorScheme.onSurface.opacityStrong()
    } else {
        // The caller's color is used only for a real entry. An empty amount or one equal to
        // defaultAmount keeps the muted color.
        textColor
    }

    /**
     * Use explicit TextFieldValue to set selection to end of text to ensure correct cursor position
     * after updates from the display text, avoiding cursor jumps. Also we need to make display text
     * "western" to ensure the correct RTL display.
     */
    val tfv = TextFieldValue(
        text = amount,
        selection = TextRange(amount.length)
    )

    // The decoration box drops the inner text field (the ignored lambda parameter), so the raw
    // typed text and its cursor are never drawn. Only the formatted Text below is visible, while
    // input still goes to the field.
    BasicTextField(
        value = tfv,
        onValueChange = { value ->
            val len = try {
                CurrencyFormatter.formatAmountWithCurrency(
                    currency = currency,
                    amount = value.text,
                    locale = locale,
                    defaultAmount = defaultAmount
                ).length
            } catch (e: NumberFormatException) {
                // An unreadable value, e.g. more digits than a Long holds, is refused like a too
                // long one.
                Int.MAX_VALUE
            }
            if (len <= maxLength) {
                // A value is accepted only if its formatted length, currency and separators
                // included, is at most maxLength. It is not the count of typed digits. A rejected
                // keystroke leaves state unchanged, and tfv is rebuilt from the old amount, so the
                // edit disappears.
                setAmount(value.text)
            }
        },
        modifier = Modifier
            .focusRequester(requester)
            .testTag("VAmountInput_input"),
        keyboardOptions = options,
        keyboardActions = KeyboardActions(
            onDone = { controller?.hide() },
            onNext = { manager.moveFocus(FocusDirection.Down) },
        ),
        decorationBox = { _ ->
            // This box ensures that the amount display is centered horizontally in parent
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // This row to ensure the text is displayed from left to right in LTR and vice versa
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // This shows the text formatted in this composition, which is the default
                    // whenever parsing failed above.
                    Text(
                        // Make sure that western numbers are displayed correctly regardless the locale
                        // this is to prevent numbers being displayed in their local language i.e Arabic
                        // despite the locale setting in device being English.
                        text = amountWithCurrencySymbol.toWesternNumbers(locale),
                        modifier = Modifier.testTag("VAmountInput_text"),
                        color = amountTextColor,
                        fontSize = textSize,
                        textAlign = TextAlign.Center,
                        lineHeight = textSize,
                    )
                }
            }
        },
    )
}

// This to always ensure that western numbers are displayed, although the locale setting in the device
// could be set to other language i.e. Arabic for example.
private fun String.toWesternNumbers(locale: Locale): String {
    // Only the Arabic language is converted. Every other locale returns the string untouched, even
    // if its formatter emits non-Latin digits.
    if (locale.language != "ar") return this

    // This covers the Arabic-Indic digits zero to nine only.
    val easternToWestern = mapOf(
        '٠' to '0', '١' to '1', '٢' to '2', '٣' to '3', '٤' to '4',
        '٥' to '5', '٦' to '6', '٧' to '7', '٨' to '8', '٩' to '9'
    )
    // Characters missing from the map pass through unchanged, so currency letters and separators
    // keep whatever form the formatter produced.
    return map { easternToWestern[it] ?: it }.joinToString("")
}

/**
 * Preview of [VAmountInput] in light and dark themes. Shows the formatted input field.
 */
@ThemePreview
@Composable
private fun AmountPreview() {
    // The Arabic locale exercises the digit conversion and right-to-left layout.
    VisaTheme {
        VAmountInput(
            currency = "OMR",
            locale = Locale("ar"),
        )
    }
}
