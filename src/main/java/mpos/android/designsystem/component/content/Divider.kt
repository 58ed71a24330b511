/*
 * Draws a horizontal rule by wrapping Material 3's HorizontalDivider with optional equal space
 * above and below and a fixed test tag.
 */
package mpos.android.designsystem.component.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VDivider(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
) {
    // The caller's modifier runs first, so padding = 4.dp adds 4.dp above and below the line; the
    // default 0.dp adds none.
    HorizontalDivider(
        modifier =
            modifier
                .padding(horizontal = 0.dp, vertical = padding)
                .testTag("VDivider"),
    )
}

@ThemePreview
@Composable
private fun DividerPreview() {
    VisaTheme {
        Surface {
            VDivider()
        }
    }
}
