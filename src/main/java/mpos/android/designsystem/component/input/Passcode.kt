/*
 * Shows a numeric passcode entry as a text field whose visible content is a row of dots, one per
 * allowed digit, filled in as digits are typed. VPasscode reads and writes the text through the
 * caller's MutableState, filters each edit, and passes the current text to PasscodeDecorationBox,
 * which draws the dots. Completion goes to onInputComplete when the keyboard's Done action fires
 * or, if completeOnFullInput is set, as soon as the last allowed digit is accepted.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMediumStrong

@Composable
fun VPasscode(
    passwordState: MutableState<String> = remember { mutableStateOf("") },
    onInputComplete: (String) -> Unit = {},
    completeOnFullInput: Boolean = false,
    inputSize: Int = 6,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Destructuring splits the state into its current value and its setter, and reading the value
    // here makes the field recompose whenever the caller's state changes.
    val (currentPassword, setPassword) = passwordState
    // The translated template gets two integers, the digits entered so far and the total, for
    // example 2 and 6, so the field's description gives a count rather than the digits themselves.
    val passcodeSemantics =
        String.format(
            VPasscodeTranslations.PASSCODE_SEMANTICS.get(),
            currentPassword.length,
            inputSize,
        )

    // The value is rebuilt on each recomposition with the selection collapsed at the end, so for
    // "123" the caret sits at offset 3 and typing always appends.
    val textFieldValue =
        TextFieldValue(
            text = currentPassword,
            selection =
                TextRange(
                    currentPassword.length,
                    currentPassword.length,
                ),
        )
    // Done reports whatever is currently entered, even an empty or partial passcode, so callers
    // must check the length themselves.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { inputValue ->
            val newPassword = inputValue.text
            // Only digits are accepted, and never more than inputSize of them
            if (newPassword.all {
                    it.isDigit()
                } &&
                newPassword.length <= inputSize
            ) {
                // A rejected edit never reaches the state, so the field keeps showing the last
                // accepted text.
                setPassword(newPassword)
                // With inputSize 6 this fires when the sixth digit arrives, whether typed or
                // pasted at once; pressing Done afterwards calls onInputComplete again with the
                // same value.
                if (completeOnFullInput &&
                    newPassword.length == inputSize
                ) {
                    onInputComplete(newPassword)
                }
            }
        },
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
        keyboardActions =
            KeyboardActions(
                onDone = { onInputComplete(currentPassword) },
            ),
        modifier =
            Modifier
                .focusRequester(focusRequester)
                .testTag("VPasscode_textfield")
                .semantics {
                    // Accessibility services read this description instead of the field's text.
                    contentDescription = passcodeSemantics
                },
        decorationBox = {
            PasscodeDecorationBox(inputSize, currentPassword)
        },
    )
}

@Composable
fun PasscodeDecorationBox(
    inputSize: Int,
    password: String,
) {
    Box(
        modifier =
            Modifier
                .padding(
                    DefaultDimensions.SPACING.container,
                ).fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // A dot is filled when its index falls within the entered length: for "12" with
            // inputSize 6, dots 0 and 1 use the primary colour and dots 2 to 5 the dimmed one.
            repeat(inputSize) { index ->
                val isActive =
                    index < password.length
                val iconColor =
                    if (isActive) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface.opacityMediumStrong()
                    }
                val activeText =
                    if (isActive) {
                        "Active"
                    } else {
                        "Inactive"
                    }

                // Test tags number dots from 1 and state whether each is filled, so tests can
                // check the dots without reading colours.
                Canvas(
                    modifier =
                        Modifier
                            .size(DefaultDimensions.ICON.embedded)
                            .testTag(
                                "Passcode [${index + 1}]: $activeText",
                            ),
                ) {
                    drawCircle(
                        color = iconColor,
                    )
                }
                // Spacers go only between dots, so 6 dots get 5 spacers, each fixed at the
                // container spacing width.
                if (index < inputSize - 1) {
                    Spacer(
                        Modifier
                            .requiredWidthIn(
                                min = DefaultDimensions.SPACING.container,
                                max = DefaultDimensions.SPACING.container,
                            ).weight(1f, false),
                    )
                }
            }
        }
    }
}

@ThemePreview
@Composable
private fun PasscodePreview() {
    VisaTheme {
        // The preview shows the empty state with six dots.
        VPasscode(inputSize = 6)
    }
}
