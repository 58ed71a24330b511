/*
 * Renders a fixed-width numeric entry. The typed digits are kept as a raw digit string in a
 * MutableState and shown as a left-padded figure, or with two decimal places for the decimal
 * keyboard. VNumberInput derives a padding digit, length limits and a hint from its parameters.
 * getValue and formatNumber then turn the current digits into the display text that NumberText
 * draws. The text field only edits the raw digits, and callers can read or reset the entry through
 * numberState, which each accepted edit overwrites.
 */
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import java.math.BigDecimal
import java.util.regex.Pattern

import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong

@Composable
fun VNumberInput(
    numberState: MutableState<String> = remember { mutableStateOf("") },
    maxLength: Int = 2,
    imeAction: ImeAction = ImeAction.Done,
    textSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    defaultValue: String = "0",
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
    ),
) {
    val number = numberState.value

    // Only a single digit is accepted as the padding digit, so "05" or "x" falls back to "0". The
    // hint below still uses the unchecked defaultValue.
    val defaultVal =
        if (!Pattern.compile("^[0-9]$")
                .matcher(defaultValue).matches()
        ) {
            "0"
        } else {
            defaultValue
        }

    // Decimal input keeps two extra digits for the fraction part
    val maxLengthForDecimal =
        when (keyboardOptions.keyboardType) {
            KeyboardType.Decimal -> {
                maxLength + 2
            }

            else -> {
                maxLength
            }
        }

    val decimalSize = defaultValue.filter { it.isDigit() }.length
    // The hint is shown while nothing is typed. With maxLength 2 and defaultValue "0", Number
    // gives "0" + "0" = "00". Decimal pads to "0000", which format turns into "0.00".
    val hintValue =
        when (keyboardOptions.keyboardType) {
            KeyboardType.Number -> {
                "0".repeat(maxLength.minus(decimalSize)) + defaultValue
            }

            KeyboardType.Decimal -> {
                ("0".repeat(maxLengthForDecimal.minus(decimalSize)) + defaultValue).format()
            }

            else -> {
                "0".repeat(maxLength)
            }
        }

    val value =
        getValue(
            number,
            keyboardOptions,
            defaultVal,
            maxLength,
            maxLengthForDecimal,
            hintValue,
        )

    // The text is dimmed while nothing is typed or the entry equals the padding digit, so a lone
    // padding digit reads like the placeholder.
    val numberTextColor =
        if (number == defaultVal || number.isEmpty()) {
            MaterialTheme.colorScheme.onSurface.opacityStrong()
        } else {
            textColor
        }

    BasicTextField(
        value =
            TextFieldValue(
                text = number,
                selection = TextRange(number.length, number.length),
            ),
        onValueChange = { newText ->
            val len =
                if (keyboardOptions.keyboardType == KeyboardType.Number) {
                    maxLength
                } else {
                    maxLengthForDecimal
                }
            if (newText.text.length <=
                len
            ) {
                numberState.value = newText.text.filter { it.isDigit() }
            }
        },
        modifier =
            Modifier
                .focusRequester(focusRequester)
                .testTag("VNumberInput_input"),
        keyboardOptions = keyboardOptions,
        keyboardActions =
            KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            ),
        decorationBox = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Only the formatted value is drawn here. The decoration box never places the
                    // inner text field, so the raw digits themselves are not shown.
                    NumberText(
                        value = value,
                        numberTextSize = textSize,
                        numberTextColor = numberTextColor,
                    )
                }
            }
        },
    )
}

@Composable
fun NumberText(
    value: String,
    numberTextSize: TextUnit,
    numberTextColor: Color,
) {
    val annotatedString =
        buildAnnotatedString {
            append(value)
            // A single span covers the whole string, so the color and size apply to every
            // character.
            addStyle(
                style =
                    SpanStyle(
                        color = numberTextColor,
                        fontSize = numberTextSize,
                    ),
                start = 0,
                end = value.length,
            )
        }

    // The line height equals the font size, which keeps the text box as tight as the glyph size.
    Text(
        text = annotatedString,
        textAlign = TextAlign.Center,
        lineHeight = numberTextSize,
        modifier = Modifier.testTag("VNumberInput_text"),
    )
}

/**
 * Parses the digit string as a BigDecimal and shifts the decimal point two places left, so "0123"
 * becomes "1.23". Text that is not a number throws NumberFormatException.
 */
private fun String.format(): String {
    return BigDecimal(this).movePointLeft(2).toString()
}

private fun getValue(
    number: String,
    keyboardOptions: KeyboardOptions,
    value: String,
    maxLength: Int,
    maxLengthForDecimal: Int,
    hintValue: String,
): String {
    // With no digits typed, the hint is returned. For keyboard types other than Number and
    // Decimal, the hint is returned even after typing.
    var updatedValue = hintValue
    if (number.isNotEmpty()) {
        updatedValue =
            when (keyboardOptions.keyboardType) {
                KeyboardType.Number -> {
                    formatNumber(value, hintValue, number, maxLength)
                }

                KeyboardType.Decimal -> {
                    formatNumber(
                        value = value,
                        hintValue = hintValue,
                        number = number,
                        maxLength = maxLengthForDecimal,
                    ) { it.format() }
                }

                else -> hintValue
            }
    }
    return updatedValue
}

private fun formatNumber(
    value: String,
    hintValue: String,
    number: String,
    maxLength: Int,
    formatter: (String) -> String = { it },
): String {
    var updatedValue = hintValue
    // Left-pads number with the padding digit up to maxLength, then applies formatter. With
    // padding "0" and maxLength 2, "5" gives "05". For Decimal with maxLength 4, "123" gives
    // "0123" and then "1.23". A longer number returns the hint, but onValueChange already keeps
    // the digits within this limit.
    if (number.length <= maxLength) {
        updatedValue = formatter(value.repeat(maxLength - number.length) + number)
    }
    return updatedValue
}

@ThemePreview
@Composable
private fun NumberPreview() {
    VisaTheme {
    }
}
