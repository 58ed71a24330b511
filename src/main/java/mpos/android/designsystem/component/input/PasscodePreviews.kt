/*
 * Lays out six VPasscode variants, stacked 16 dp apart under the design-system theme, that differ
 * in length, enabled, isError and errorText. Each value is a literal, so every case shows one
 * fixed input.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun PasscodePreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {
            // The first two omit length and so use VPasscode's default, differing only in enabled.
            VPasscode(
                value = "0123",
                enabled = true,
            )

            VPasscode(
                value = "0123",
                enabled = false,
            )

            // With value "0" and length 5, one of five positions is filled, showing a partly
            // entered code.
            VPasscode(
                value = "0",
                length = 5,
                enabled = false,
            )

            VPasscode(
                value = "0",
                length = 5,
            )

            VPasscode(
                value = "0",
                length = 5,
                isError = true,
                enabled = false,
            )

            // errorText is given here without isError, so this case shows what the text alone
            // produces at length 3.
            VPasscode(
                value = "0",
                length = 3,
                errorText = "Failed attemps: 1/3",
            )
        }
    }
}
