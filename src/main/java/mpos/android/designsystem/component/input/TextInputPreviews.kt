/*
 * Renders six theme previews of VTextInput, each wrapped in VisaTheme and a Surface, covering the
 * with-icon, no-icon, empty, disabled, counted secret and error-with-long-message states. Each
 * preview keeps its own text in local Compose state, and onValueChange writes edits back into it,
 * so an interactive preview redraws with the new value. The two passcode previews also hold a
 * hidden flag. That flag drives both isSecret and TrailingSecretIcon, so masking and the icon read
 * the same state.
 */
package mpos.android.designsystem.component.input

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun TextInputPreview() {
    // Text starts non-empty, so the label and icon render next to existing content rather than in
    // the blank state.
    var text by remember { mutableStateOf("john@visa") }
    VisaTheme {
        Surface {
            VTextInput(
                value = text,
                label = "email",
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                isSecret = false,
                onValueChange = { text = it },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputNoIconPreview() {
    var text by remember { mutableStateOf("john@visa") }
    VisaTheme {
        Surface {
            VTextInput(
                value = text,
                label = "email",
                isSecret = false,
                onValueChange = { text = it },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputEmptyPreview() {
    // The value is passed as a literal empty string, so writes to text never reach the field and
    // it always renders unfilled.
    var text by remember { mutableStateOf("john@visa") }
    VisaTheme {
        Surface {
            VTextInput(
                value = "",
                label = "email",
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                isSecret = false,
                onValueChange = { text = it },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputDisabledPreview() {
    var text by remember { mutableStateOf("john@visa") }
    VisaTheme {
        Surface {
            // Same empty, iconed field as the previous preview, but with enabled set to false, to
            // show the disabled styling.
            VTextInput(
                value = "",
                label = "email",
                enabled = false,
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                isSecret = false,
                onValueChange = { text = it },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputMaxCountPreview() {
    var text by remember { mutableStateOf("passw") }
    // The hidden flag uses rememberSaveable, so it survives recreation, while text uses plain
    // remember. Because it starts true, the field opens masked.
    var isInputHidden by rememberSaveable { mutableStateOf(true) }
    VisaTheme {
        Surface {
            // The starting value "passw" uses five of the eight characters allowed by maxCount,
            // and counterVisible turns the counter on. The icon callback's argument is negated
            // into isInputHidden.
            VTextInput(
                value = text,
                label = "passcode",
                counterVisible = true,
                leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                trailingIcon = { TrailingSecretIcon(isSecret = isInputHidden) { isInputHidden = !it } },
                isSecret = isInputHidden,
                maxCount = 8,
                onValueChange = { text = it },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputErrorWithMaxCountPreview() {
    var text by remember { mutableStateOf("passw") }
    var isInputHidden by rememberSaveable { mutableStateOf(true) }
    VisaTheme {
        Surface {
            // Unlike the previous preview, counterVisible is left out. Setting isError with a long
            // errorText shows how the error message lays out under a secret field that has
            // maxCount.
            VTextInput(
                value = text,
                label = "passcode",
                leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                trailingIcon = { TrailingSecretIcon(isSecret = isInputHidden) { isInputHidden = !it } },
                isSecret = isInputHidden,
                maxCount = 8,
                isError = true,
                errorText = "Very long error message that expands multiple lines and is very very very long",
                onValueChange = { text = it },
            )
        }
    }
}
