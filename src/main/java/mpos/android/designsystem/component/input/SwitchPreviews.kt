/*
 * Shows VSwitch inside VisaTheme in a preview, keeping its checked flag in state so toggling flips
 * the switch in interactive mode.
 */
package mpos.android.designsystem.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun SwitchPreview() {
    VisaTheme {
        // Starts checked, and remember keeps the toggled value across recompositions.
        var checked by remember { mutableStateOf(true) }
        VSwitch(
            checked = checked,
            onCheckedChange = { checked = it }
        )
    }

}
