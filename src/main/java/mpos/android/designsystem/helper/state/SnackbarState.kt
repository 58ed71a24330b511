/*
 * Wraps a Material3 SnackbarHostState so callers can show, dismiss and host snackbars drawn by
 * VSnackbar. show first compares the request with the snackbar currently on screen and drops it
 * when message, action label, dismiss flag and duration all match. Otherwise it launches on the
 * shared scope, dismisses the visible snackbar and awaits the new one, then calls the listener for
 * the result. Host must sit in the composition for shown snackbars to appear, and show, dismiss
 * and Host all work on the same host state.
 */
package mpos.android.designsystem.helper.state

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mpos.android.designsystem.component.popup.VSnackbar

/**
 * Convenience wrapper around [SnackbarHostState] that deduplicates identical messages.
 */
class SnackbarState internal constructor(
    private val scope: CoroutineScope,
    private val state: SnackbarHostState,
) {
    companion object {
        /** Remembers a [SnackbarState] bound to the provided [SnackbarHostState]. */
        @Composable
        fun rememberVSnackbarState(
            scope: CoroutineScope = rememberCoroutineScope(),
            state: SnackbarHostState = remember { SnackbarHostState() }
        ): State<SnackbarState> {
            return remember {
                mutableStateOf(
                    SnackbarState(scope, state)
                )
            }
        }
    }

    /** Displays a snackbar.
     * */
    fun show(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = SnackbarDuration.Short,
        actionPerformedListener: () -> Unit = { },
        actionDismissedListener: () -> Unit = { },
    ) {
        // Only the snackbar already on screen is compared; requests still waiting inside launched
        // coroutines are not, so two identical calls made before either appears can both run.
        val currentSnackbarData = state.currentSnackbarData
        if (currentSnackbarData != null && isSnackbarPresent(
                message,
                actionLabel,
                withDismissAction,
                duration,
                currentSnackbarData.visuals
            )
        ) {
            return
        }
        scope.launch {
            // Dismissing first lets the new message replace the visible one instead of waiting
            // behind it, because showSnackbar suspends until the host is free.
            dismiss()
            // This suspends until the snackbar is dismissed, times out or has its action tapped,
            // so the listeners run only after it leaves the screen.
            val result = state.showSnackbar(message, actionLabel, withDismissAction, duration)
            when (result) {
                SnackbarResult.ActionPerformed -> actionPerformedListener()
                SnackbarResult.Dismissed -> actionDismissedListener()
            }
        }
    }

    /** Dismisses the current snackbar, if any.
     * */
    fun dismiss(): Unit? = state.currentSnackbarData?.dismiss()

    /**
     * Host implementation that renders the snackbar.
     * */
    @Composable
    fun Host() {
        SnackbarHost(state) {
            VSnackbar(
                snackbarData = it
            )
        }
    }

    /**
     * Whether a snackbar with the same visuals is already showing.
     */
    internal fun isSnackbarPresent(
        message: String,
        actionLabel: String?,
        withDismissAction: Boolean,
        duration: SnackbarDuration,
        visuals: SnackbarVisuals
    ): Boolean{
        // Every field must match exactly; for instance a Short "Saved" request against a visible
        // Long "Saved" snackbar fails the duration check and returns false, so show replaces it.
        if (message != visuals.message) return false
        if (actionLabel != visuals.actionLabel) return false
        if (withDismissAction != visuals.withDismissAction) return false
        if (duration != visuals.duration) return false
        return true
    }
}
