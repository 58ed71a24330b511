package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

/**
 * Composable function that renders the top bar inside the scaffold.
 *
 * The top bar is wrapped in a width limiter, elevated while content is scrolled beneath it.
 *
 * @param scrollState Optional [ScrollState] for content scrolling; the bar is elevated once it has scrolled.
 * @param topBar A composable lambda for rendering the top bar of the layout.
 */
@Composable
internal fun BaseLayoutTopBar(
    scrollState: ScrollState?,
    topBar: @Composable (() -> Unit),
) {
    // A null scrollState never scrolls, so the bar is never elevated.
    WidthLimiter(
        elevated = scrollState?.canScrollBackward == true,
        content = topBar,
    )
}
