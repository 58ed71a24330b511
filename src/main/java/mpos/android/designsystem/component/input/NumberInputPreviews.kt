/*
 * Shows four fixed VNumberInput variants stacked 16 dp apart: plain, error, error with text, and
 * disabled. Each has value "01" and label "Label", and onValueChange does nothing, so typing never
 * changes what is drawn.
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
private fun NumberPreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {
            VNumberInput(
                value = "01",
                label = "Label",
                onValueChange = {}
            )

            // This is the same input as the first with only isError set, so the two can be
            // compared side by side.
            VNumberInput(
                value = "01",
                label = "Label",
                isError = true,
                onValueChange = {}
            )

            // Adds errorText to the error case, so the input with a message sits next to the one
            // without.
            VNumberInput(
                value = "01",
                label = "Label",
                isError = true,
                errorText = "Error",
                onValueChange = {}
            )

            VNumberInput(
                value = "01",
                label = "Label",
                enabled = false,
                onValueChange = {}
            )
        }
    }
}
