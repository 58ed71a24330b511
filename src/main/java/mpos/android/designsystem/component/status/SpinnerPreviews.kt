/*
 * Shows the three spinner sizes stacked in one centred column under the theme, so they can be
 * compared side by side in a single preview.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun SpinnerPreview() = VisaTheme {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spinner(
            type = SpinnerType.LARGE_40
        )

        Spinner(
            type = SpinnerType.SMALL_20
        )

        Spinner(
            type = SpinnerType.INLINE_16
        )

    }
}
