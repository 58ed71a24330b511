/*
 * Provides a private ThemePreview composable that applies VisaTheme with a custom color scheme
 * around empty content.
 */
package mpos.android.designsystem.component.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun ListItemPreview() {
    // Only the primary pair is set, gold with black on it; every other scheme field keeps its
    // VisaColorScheme default.
    VisaTheme(
        colorScheme = VisaColorScheme(
            colorPrimary = DefaultColorPalette.VISA_GOLD,
            colorOnPrimary = Color.Black
        )
    ) {
    }
}
