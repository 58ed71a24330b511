package mpos.android.designsystem.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.data.LayoutProperties

val WIDE_LAYOUT_BREAKPOINT = 480.dp

@Composable
fun VFlowLayout(
    left: @Composable () -> Unit,
    right: @Composable () -> Unit,
    properties: LayoutProperties
) {
    // Set after every composition, not during it: a write during the first composition is not
    // seen by the layout that already read the flag, so the layout would never widen.
    SideEffect { properties.enableWideLayout() }

    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,

        ) {
        // Both boxes have the same fixed breakpoint width. When the row is narrower than twice
        // that width, FlowRow wraps the right box below the left one.
        Box(
            modifier = Modifier.width(WIDE_LAYOUT_BREAKPOINT), // 1:1 width ratio
            contentAlignment = Alignment.TopStart
        ) {
            left()
        }
        Box(
            modifier = Modifier.width(WIDE_LAYOUT_BREAKPOINT), // 1:1 width ratio
            contentAlignment = Alignment.TopStart
        ) {
            right()
        }
    }
}
