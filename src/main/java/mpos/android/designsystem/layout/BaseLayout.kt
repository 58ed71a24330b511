/*
 * Gives screens a shared frame. Two convenience overloads of VBaseLayout turn a title, a back
 * handler and optional bottom buttons into calls to the general overload. That overload collects
 * keyboard, width and snackbar state, chooses an optional scroll state, and passes everything to
 * BaseLayoutScaffold inside VisaTheme and a Surface. WidthLimiter centres content in a box of
 * fixed width, with an optional surface-coloured background.
 */
package mpos.android.designsystem.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.component.appbar.VTopAppBar
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.helper.state.SnackbarState
import mpos.android.designsystem.obfuscated.keyboardAsState
import mpos.android.designsystem.preview.PaxPreview
import mpos.android.designsystem.preview.content.SystemInterface
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaTheme

/**
 * Routes bottomButtons through BottomButtons and keeps the default empty topBar lambda, so no app
 * bar is drawn.
 */
@Composable
fun VBaseLayout(
    content: @Composable (layoutState: LayoutProperties) -> Unit,
    bottomButtons: (@Composable (layoutState: LayoutProperties) -> Unit)? = null
) {
    VBaseLayout(
        content = content,
        bottomBar = { BottomButtons(it, bottomButtons) },
    )
}

/**
 * Adds a VTopAppBar showing the title, and passes onBackHandler on unchanged even when it is null.
 */
@Composable
fun VBaseLayout(
    title: String,
    onBackHandler: (() -> Unit)? = null,
    content: @Composable (layoutState: LayoutProperties) -> Unit,
    bottomButtons: (@Composable (layoutState: LayoutProperties) -> Unit)? = null
) {
    VBaseLayout(
        content = content,
        topBar = {
            VTopAppBar(
                title = title,
                onBackHandler = onBackHandler,
            )
        },
        bottomBar = { BottomButtons(it, bottomButtons) },
    )
}

/**
 * A null topBar or bottomBar composes nothing through the safe-call invoke, just like the
 * empty-lambda defaults.
 */
@Composable
fun VBaseLayout(
    content: @Composable (layoutState: LayoutProperties) -> Unit,
    topBar: (@Composable () -> Unit)? = {},
    bottomBar: (@Composable (layoutState: LayoutProperties) -> Unit)? = {},
    disableScroll: Boolean = false
) {
    val isKeyboardOpen = keyboardAsState()
    // Starts as false and survives recomposition. The scaffold gets the MutableState object
    // itself, not its current value.
    val isLayoutWide = remember { mutableStateOf(false) }
    val snackbarState = SnackbarState.rememberVSnackbarState()

    // A null scroll state is how disableScroll reaches the scaffold, and rememberScrollState runs
    // only when scrolling is enabled.
    val scrollState =
        if (disableScroll) {
            null
        } else {
            rememberScrollState()
        }

    VisaTheme {
        Surface {
            // The scaffold composes the snackbar host, and its content learns the viewport height.
            BaseLayoutScaffold(
                scrollState = scrollState,
                topBar = { topBar?.invoke() },
                bottomBar = { bottomBar?.invoke(it) },
                isLayoutWide = isLayoutWide,
                isKeyboardOpen = isKeyboardOpen,
                snackbarState = snackbarState,
                content = content,
            )
        }
    }
}

/**
 * When disabled, returns the receiver unchanged, so the chain adds no background.
 */
@Composable
private fun Modifier.elevate(enabled: Boolean) = when {
    enabled -> background(LocalCustomizationColors.current.colorSurfaceOnSurface)
    else -> this
}

@Composable
internal fun WidthLimiter(
    elevated: Boolean = false,
    wide: Boolean = false,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .elevate(elevated),
        contentAlignment = Alignment.Center
    ) {
        // The width is WIDE_LAYOUT_BREAKPOINT, or twice that when wide. With a breakpoint of
        // 600.dp this gives 600.dp or 1200.dp, centred by the outer full-width box.
        Box(
            modifier = Modifier.width(
                if (wide) {
                    WIDE_LAYOUT_BREAKPOINT * 2
                } else {
                    WIDE_LAYOUT_BREAKPOINT
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * Renders only SystemInterface with empty content and does not call VBaseLayout.
 */
@PaxPreview
@Composable
private fun BaseLayoutPreview() {
    SystemInterface {}
}
