/*
 * Wraps the Material 3 Switch so its checked track takes the customization color from the current
 * theme, while other colors stay at Material defaults. State is hoisted: the caller owns checked
 * and must update it from onCheckedChange. The preview shows both states under VisaTheme.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Read from the composition local, so the value comes from the nearest enclosing provider,
    // such as VisaTheme in the preview.
    val colors = LocalCustomizationColors.current
    // copy replaces only checkedTrackColor; every other color keeps its SwitchDefaults value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors =
            SwitchDefaults.colors().copy(
                checkedTrackColor = colors.colorControlActivated,
            ),
    )
}

@ThemePreview
@Composable
private fun SwitchPreview() {
    VisaTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.container),
            modifier = Modifier.padding(DefaultDimensions.SPACING.container),
        ) {
            // checked is fixed and the callback is empty, so tapping does not toggle in the
            // preview.
            VSwitch(
                checked = false,
                modifier = Modifier,
                onCheckedChange = {},
            )
            VSwitch(
                checked = true,
                modifier = Modifier,
                onCheckedChange = {},
            )
        }
    }
}
