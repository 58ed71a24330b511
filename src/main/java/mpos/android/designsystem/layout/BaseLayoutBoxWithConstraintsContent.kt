package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState
import mpos.android.designsystem.obfuscated.Scrollbar

/**
 * Composable function that renders the scrollable or non-scrollable content area with constraints.
 *
 * This composable determines whether to render the content in a scrollable or non-scrollable container,
 * based on the presence of a [ScrollState], and wraps the content in a width limiter.
 *
 * @param scrollState Optional [ScrollState] for content scrolling; if null, content is static, otherwise scrollable.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param content A composable lambda for rendering the main content area, parameterized by [LayoutProperties].
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BoxWithConstraintsScope.BaseLayoutBoxWithConstraintsContent(
    scrollState: ScrollState?,
    isLayoutWide: MutableState<Boolean>,
    content: @Composable (LayoutProperties) -> Unit,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
) {
    // Conditionally render content wrapped in a width limiter based on scrollability.
    if (scrollState == null) {
        // If scrollState is null, render content directly with a width limiter.
        WidthLimiter(
            wide = isLayoutWide.value,
            // Nested composable for rendering non-scrollable width-limited content.
            content = {
                BaseLayoutWidthLimitedContent(
                    content = content,
                    boxScope = this,
                    isLayoutWide = isLayoutWide,
                    scrollState = scrollState,
                    isKeyboardOpen = isKeyboardOpen,
                    snackbarState = snackbarState
                )
            },
        )
    } else {
        // If scrollState is provided, render content in a scrollable [Box] followed by a scrollbar.
        Box(
            // Fill the entire available space and enable vertical scrolling with the provided [scrollState].
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart,
        ) {
            // Render the scrollable content with a width limiter.
            WidthLimiter(
                wide = isLayoutWide.value,
                // Nested composable for rendering scrollable content.
                content = {
                    BaseLayoutScrollableContent(
                        content = content,
                        scrollState = scrollState,
                        boxWithConstraintsScope = this@BaseLayoutBoxWithConstraintsContent,
                        isLayoutWide = isLayoutWide,
                        isKeyboardOpen = isKeyboardOpen,
                        snackbarState = snackbarState
                    )
                }
            )
        }
        // Add a scrollbar to the content area.
        // Custom scrollbar composable that displays a scrollbar for the [scrollState].
        Scrollbar(scrollState = scrollState)
    }
}
