/*
 * Provides a private composable, marked with ThemePreview, that wraps empty content in VisaTheme.
 */
package mpos.android.designsystem.component.content

import androidx.compose.runtime.Composable
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun AnimationPreview() {
    VisaTheme {
    }
}
