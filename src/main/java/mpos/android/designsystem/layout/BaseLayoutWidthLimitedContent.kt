package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the non-scrollable content inside the width limiter.
 *
 * The content receives [LayoutProperties] whose viewport height is the max height of [boxScope],
 * and the same properties are provided as [LocalLayoutProperties].
 *
 * @param content A composable lambda for rendering the main content area, parameterized by [LayoutProperties].
 * @param boxScope The [BoxWithConstraintsScope] whose max height is the viewport height.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param scrollState Optional [ScrollState] reported in [LayoutProperties].
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BaseLayoutWidthLimitedContent(
    content: @Composable (LayoutProperties) -> Unit,
    boxScope: BoxWithConstraintsScope,
    isLayoutWide: MutableState<Boolean>,
    scrollState: ScrollState?,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
) {
    val layoutProperties = LayoutProperties(
        isLayoutWide = isLayoutWide,
        viewportHeight = boxScope.maxHeight,
        isKeyboardOpen = isKeyboardOpen.value,
        snackbarState = snackbarState.value,
        scrollState = scrollState,
    )
    CompositionLocalProvider(LocalLayoutProperties provides layoutProperties) {
        content(layoutProperties)
    }
}
