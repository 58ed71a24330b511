/*
 * Lets callers show a typed snackbar and react to how it closed, with VSnackbarHost drawing
 * snackbars from the same SnackbarHostState through VSnackbar. show launches work in scope and
 * returns at once, and its listener runs only after the snackbar closes. Messages appear only
 * while VSnackbarHost is composed.
 */
package mpos.android.designsystem.helper

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mpos.android.designsystem.component.popup.VSnackbar
import mpos.android.designsystem.constant.MessageType
import mpos.android.designsystem.obfuscated.MessageSnackbarVisuals

class SnackbarState(
    val scope: CoroutineScope,
    val state: SnackbarHostState
) {

    fun show(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        withDismissAction: Boolean = false,
        actionPerformedListener: () -> Unit = {},
        actionDismissedListener: () -> Unit = {},
        type: MessageType = MessageType.NEUTRAL
    ) {
        scope.launch {
            // showSnackbar suspends until this snackbar closes, and the when covers both results,
            // so one listener runs per shown snackbar.
            when(state.showSnackbar(
                visuals = MessageSnackbarVisuals(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration,
                    withDismissAction = withDismissAction,
                    type = type
                )
            )) {
                SnackbarResult.ActionPerformed -> actionPerformedListener.invoke()
                SnackbarResult.Dismissed -> actionDismissedListener.invoke()
            }
        }
    }

    @Composable
    fun VSnackbarHost(

    ) {
        SnackbarHost(hostState = state) {
            VSnackbar(snackbarData = it)
        }
    }

}
