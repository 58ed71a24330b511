/*
 * Holds popup text, its message type, and an optional composable icon.
 */
package mpos.android.designsystem.data

import androidx.compose.runtime.Composable
import mpos.android.designsystem.constant.MessageType

data class PopupMessage(
    val message: String,
    val messageType: MessageType,
    val icon: (@Composable () -> Unit)?,
)
