/*
 * Previews the Timer under the theme with an end time of zero milliseconds.
 */
package mpos.android.designsystem.component.status

import androidx.compose.runtime.Composable
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun TimerPreview() = VisaTheme {
    Timer(endTimeMillis = 0)
}
