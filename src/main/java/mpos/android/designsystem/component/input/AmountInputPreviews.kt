/*
 * Previews of the amount input in several currency, locale, length and error cases, each wrapped
 * in the app theme and a Surface. Every preview keeps its text in remembered Compose state and
 * writes edits back through onValueChange, so the input stays editable in interactive preview. The
 * cases differ only in the arguments passed, and arguments left out take the component's defaults.
 */
package mpos.android.designsystem.component.input

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.sp
import java.util.Locale
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun AmountInputJPYCorrectPreview() {
    // The remembered state plus the onValueChange lambda is what makes the field editable; without
    // the write-back, the value passed in would never change.
    var amount by remember { mutableStateOf("2137") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "JPY",
                locale = Locale.US,
                fontSize = 60.sp,
                onValueChange = { amount = it }
            )
        }
    }
}

@ThemePreview
@Composable
private fun AmountInputEmptyPreview() {
    // Starting from an empty string shows the empty state, and only this preview passes maxLength,
    // set here to 20.
    var amount by remember { mutableStateOf("") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "USD",
                locale = Locale.US,
                maxLength = 20,
                fontSize = 60.sp,
                onValueChange = { amount = it }
            )
        }
    }
}

@ThemePreview
@Composable
private fun AmountInputMaxLengthPreview() {
    // Thirteen digits under a German locale, with no maxLength argument, so the component's
    // default limit applies to this value.
    var amount by remember { mutableStateOf("1234567890000") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "USD",
                locale = Locale.GERMANY,
                fontSize = 60.sp,
                color = MaterialTheme.colorScheme.primary,
                onValueChange = { amount = it }
            )
        }
    }
}

@ThemePreview
@Composable
private fun AmountInputGBPCorrectPreview() {
    // fontSize is left out here, so the default size is shown, unlike the 60.sp previews above.
    var amount by remember { mutableStateOf("123456") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "GBP",
                locale = Locale.UK,
                onValueChange = { amount = it }
            )
        }
    }
}

@ThemePreview
@Composable
private fun AmountInputZeroErrorPreview() {
    // The error case sets isError true together with its supporting message.
    var amount by remember { mutableStateOf("0") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "GBP",
                locale = Locale.UK,
                isError = true,
                supportingText = "Amount can't be 0",
                onValueChange = { amount = it }
            )
        }
    }
}

@ThemePreview
@Composable
private fun AmountInputSupportingTextPreview() {
    // Same supporting-text slot with isError false, so it can be compared side by side with the
    // zero-error preview.
    var amount by remember { mutableStateOf("202") }
    VisaTheme {
        Surface {
            VAmountInput(
                value = amount,
                currency = "GBP",
                locale = Locale.UK,
                isError = false,
                supportingText = "Hint about the amount",
                onValueChange = { amount = it }
            )
        }
    }
}
