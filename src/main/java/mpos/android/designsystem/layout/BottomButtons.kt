/*
 * Renders an optional slot of bottom buttons in a padded, start-aligned column with fixed spacing
 * between children, and passes the caller's layout properties straight through to the slot.
 */
package mpos.android.designsystem.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.theme.DefaultDimensions

@Composable
fun BottomButtons(
    layoutProperties: LayoutProperties,
    bottomButtons: (@Composable (LayoutProperties) -> Unit)? = null
) {
    // A null slot emits nothing at all, not even the container padding.
    bottomButtons?.let { buttons ->
        Column(
            modifier = Modifier.padding(DefaultDimensions.SPACING.container),
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
            horizontalAlignment = Alignment.Start
        ) {
            buttons(layoutProperties)
        }
    }
}
