package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

/**
 * Draws VRadioButton in three fixed combinations of enabled and selected, stacked 16 dp apart
 * under the design-system theme, so each state can be viewed side by side.
 */
@ThemePreview
@Composable
private fun RadioButtonPreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {
            // The cases cover unselected, selected and disabled; onClick is empty and selected
            // is fixed, so clicking never changes what is shown.
            VRadioButton(
                onClick = {},
                enabled = true,
                selected = false,
            )

            // Differs from the first only in selected, isolating the selected look.
            VRadioButton(
                onClick = {},
                enabled = true,
                selected = true,
            )

            // Disabled with selected false; no case here shows a disabled, selected button.
            VRadioButton(
                onClick = {},
                enabled = false,
                selected = false,
            )
        }
    }
}
