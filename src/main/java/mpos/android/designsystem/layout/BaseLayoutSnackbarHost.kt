package mpos.android.designsystem.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import mpos.android.designsystem.helper.state.SnackbarState

/**
 * Composable function that renders the snackbar host inside the scaffold.
 *
 * The snackbars shown through [SnackbarState.show] appear in this host.
 *
 * @param snackbarState State holding the current [SnackbarState].
 */
@Composable
internal fun BaseLayoutSnackbarHost(
    snackbarState: State<SnackbarState>,
) {
    snackbarState.value.Host()
}
