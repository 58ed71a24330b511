package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the content area inside the scaffold.
 *
 * This composable wraps the main content in a [BoxWithConstraints] to provide constraints
 * for the inner content, applying the innerPadding from the [Scaffold].
 *
 * @param innerPadding Padding provided by the [Scaffold] for its content.
 * @param scrollState Optional [ScrollState] for content scrolling; used for scrollbar and scrolling logic.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param content A composable lambda for rendering the main content area, parameterized by [LayoutProperties].
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BaseLayoutBoxContent(
    innerPadding: PaddingValues,
    scrollState: ScrollState?,
    isLayoutWide: MutableState<Boolean>,
    content: @Composable (LayoutProperties) -> Unit,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
) {
    // Render the [BoxWithConstraints] composable, which applies padding and passes constraints to inner content
    BoxWithConstraints(
        // Fill the entire available space and apply the innerPadding provided by the Scaffold.
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        content = {
            BaseLayoutBoxWithConstraintsContent(
                scrollState = scrollState,
                isLayoutWide = isLayoutWide,
                content = content,
                isKeyboardOpen = isKeyboardOpen,
                snackbarState = snackbarState
            )
        }
    )
}
