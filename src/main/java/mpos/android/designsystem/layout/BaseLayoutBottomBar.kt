package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the bottom bar inside the scaffold.
 *
 * The bottom bar is wrapped in a width limiter, elevated while more content lies below the viewport,
 * and receives the current [LayoutProperties].
 *
 * @param scrollState Optional [ScrollState] for content scrolling; the bar is elevated while it can scroll further.
 * @param bottomBar A composable lambda for rendering the bottom bar of the layout.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BaseLayoutBottomBar(
    scrollState: ScrollState?,
    bottomBar: @Composable ((LayoutProperties) -> Unit),
    isLayoutWide: MutableState<Boolean>,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
) {
    WidthLimiter(
        elevated = scrollState?.canScrollForward == true,
        wide = isLayoutWide.value,
    ) {
        // The bar lies outside the content's viewport, so it receives no viewport height.
        bottomBar(
            LayoutProperties(
                isLayoutWide = isLayoutWide,
                viewportHeight = Dp.Infinity,
                isKeyboardOpen = isKeyboardOpen.value,
                snackbarState = snackbarState.value,
                scrollState = scrollState,
            )
        )
    }
}
