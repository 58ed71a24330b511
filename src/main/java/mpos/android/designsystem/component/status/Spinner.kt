/*
 * Shows a centered circular progress indicator in the theme's primary color, with an optional line
 * of text under it, inside a full-width padded column. The caller's modifier and size apply to the
 * indicator itself, while the column's layout stays fixed.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

// -- Composables --

@Composable
fun VSpinner(
    modifier: Modifier = Modifier,
    message: String? = null,
    size: Dp = DefaultDimensions.SPINNER.size,
) {
    Column(
        modifier =
            Modifier
                .padding(DefaultDimensions.SPACING.element)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is extended here, so any size it already sets is chained ahead of
        // the size parameter; the test tag lets UI tests find the indicator.
        CircularProgressIndicator(
            modifier =
                modifier
                    .testTag("VSpinner")
                    .size(size),
            color = MaterialTheme.colorScheme.primary
        )
        // A null message shows only the indicator, but an empty string still adds a Text with its
        // top spacing.
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.padding(top = DefaultDimensions.SPACING.spacer),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

// -- Previews --

@ThemePreview
@Composable
private fun SpinnerPreview() {
    // The theme wrapper lets MaterialTheme colors and typography resolve, and the preview shows
    // the default size with no message.
    VisaTheme {
        VSpinner()
    }
}
