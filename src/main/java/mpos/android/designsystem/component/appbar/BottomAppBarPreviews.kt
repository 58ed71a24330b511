/*
 * Renders VBottomAppBar inside VisaTheme in two preview variants: one whose content is a
 * full-width row pairing a label with an amount, and one whose content is a single button. Each
 * function only composes sample UI and keeps no state.
 */
package mpos.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * Arrangement.SpaceBetween pushes the two texts to opposite ends of the full-width row, and
 * CenterVertically lines them up on one baseline row.
 */
@Composable
@ThemePreview
fun BottomAppBarContentPreview() {
    VisaTheme {
        VBottomAppBar(
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(DefaultDimensions.SPACING.container),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            text = "Total",
                        )
                        Text(
                            text = "120,00 €",
                        )
                    }
                )
            }
        )
    }
}

/**
 * Previews the bar holding one padded action button; the empty onClick lambda means tapping it
 * does nothing.
 */
@Composable
@ThemePreview
fun BottomAppBarActionPreview() {
    VisaTheme {
        VBottomAppBar(
            content = {
                Button(
                    modifier = Modifier
                        .padding(DefaultDimensions.SPACING.container),
                    onClick = {}
                ) {
                    Text(text = "Action")
                }
            }
        )
    }
}
