package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the scrollable content inside the width limiter.
 *
 * Inside the scroll container the height is unbounded, so the viewport height handed on is the max
 * height of [boxWithConstraintsScope], outside it; the rest is [BaseLayoutWidthLimitedContent].
 *
 * @param content A composable lambda for rendering the main content area, parameterized by [LayoutProperties].
 * @param scrollState [ScrollState] of the scroll container around the content.
 * @param boxWithConstraintsScope The [BoxWithConstraintsScope] outside the scroll container, whose max height is the viewport height.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BaseLayoutScrollableContent(
    content: @Composable (LayoutProperties) -> Unit,
    scrollState: ScrollState,
    boxWithConstraintsScope: BoxWithConstraintsScope,
    isLayoutWide: MutableState<Boolean>,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
) = BaseLayoutWidthLimitedContent(
    content = content,
    boxScope = boxWithConstraintsScope,
    isLayoutWide = isLayoutWide,
    scrollState = scrollState,
    isKeyboardOpen = isKeyboardOpen,
    snackbarState = snackbarState,
)
