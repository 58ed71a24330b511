package mpos.android.designsystem.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the base layout scaffold.
 *
 * This composable provides the top-level scaffold structure with top bar, bottom bar, and snackbar host,
 * delegating the main content to the content lambda.
 *
 * @param scrollState Optional [ScrollState] for content scrolling; used for scrollbar and scrolling logic.
 * @param topBar A composable lambda for rendering the top bar of the layout.
 * @param bottomBar A composable lambda for rendering the bottom bar of the layout.
 * @param isLayoutWide Mutable state indicating if the layout is wide.
 * @param isKeyboardOpen State indicating if the keyboard is open.
 * @param snackbarState State holding the current [SnackbarState].
 * @param content A composable lambda for rendering the main content area, parameterized by [LayoutProperties].
 */
@Composable
internal fun BaseLayoutScaffold(
    scrollState: ScrollState?,
    topBar: @Composable (() -> Unit),
    bottomBar: @Composable ((LayoutProperties) -> Unit),
    isLayoutWide: MutableState<Boolean>,
    isKeyboardOpen: State<Boolean>,
    snackbarState: State<SnackbarState>,
    content: @Composable (LayoutProperties) -> Unit,
) {
    // Render the top bar using a nested composable function
    val topBarComposable: @Composable () -> Unit = {
        BaseLayoutTopBar(
            scrollState = scrollState,
            topBar = topBar,
        )
    }
    // Render the bottom bar using a nested composable function
    val bottomBarComposable: @Composable () -> Unit = {
        BaseLayoutBottomBar(
            scrollState = scrollState,
            bottomBar = bottomBar,
            isLayoutWide = isLayoutWide,
            isKeyboardOpen = isKeyboardOpen,
            snackbarState = snackbarState
        )
    }
    // Render the snackbar host using a nested composable function
    val snackbarHostComposable: @Composable () -> Unit = {
        BaseLayoutSnackbarHost(
            snackbarState = snackbarState,
        )
    }
    // Render the content area using a box with constraints
    val contentComposable: @Composable (PaddingValues) -> Unit = { innerPadding ->
        BaseLayoutBoxContent(
            innerPadding = innerPadding,
            scrollState = scrollState,
            isLayoutWide = isLayoutWide,
            content = content,
            isKeyboardOpen = isKeyboardOpen,
            snackbarState = snackbarState,
        )
    }

    // Material 3 [Scaffold] composable to provide the base layout structure
    Scaffold(
        topBar = topBarComposable,
        bottomBar = bottomBarComposable,
        snackbarHost = snackbarHostComposable,
        content = contentComposable,
    )
}
