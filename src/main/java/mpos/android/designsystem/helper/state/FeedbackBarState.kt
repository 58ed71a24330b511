package mpos.android.designsystem.helper.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import mpos.android.designsystem.component.popup.VFeedbackBar
import mpos.android.designsystem.data.PopupMessage

/**
 * Holds the [PopupMessage] that a [VFeedbackBar] shows, if any.
 */
class FeedbackBarState {
    private var popupMessage: PopupMessage? by mutableStateOf(null)

    /** Displays a feedback bar with [popupMessage], replacing the one showing.
     * */
    fun show(popupMessage: PopupMessage) {
        this.popupMessage = popupMessage
    }

    /** Dismisses the current feedback bar, if any.
     * */
    fun dismiss() {
        popupMessage = null
    }

    /**
     * Host implementation that renders the feedback bar; its close button dismisses it.
     * */
    @Composable
    fun Host() {
        val popupMessage = popupMessage ?: return
        val icon = popupMessage.icon
        // Without an icon of its own, the bar shows the default icon of the message type.
        if (icon != null) {
            VFeedbackBar(
                message = popupMessage.message,
                type = popupMessage.messageType,
                onDismiss = ::dismiss,
                icon = icon
            )
        } else {
            VFeedbackBar(
                message = popupMessage.message,
                type = popupMessage.messageType,
                onDismiss = ::dismiss
            )
        }
    }
}
