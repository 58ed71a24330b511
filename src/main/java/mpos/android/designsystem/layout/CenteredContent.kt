/*
 * Provides a column that fills the width and takes the viewport height from LocalLayoutProperties,
 * so children are placed within that fixed height rather than wrapping their content. Callers
 * choose the alignment, the side padding and the gap between children.
 */
package mpos.android.designsystem.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.DefaultDimensions

@Composable
fun VCenteredContent(
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    horizontalPadding: Dp = DefaultDimensions.SPACING.container,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    verticalSpacing: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalLayoutProperties.current.viewportHeight)
            .padding(
                horizontal = horizontalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing, verticalAlignment),
        horizontalAlignment = horizontalAlignment
    ) {
        content()
    }
}
