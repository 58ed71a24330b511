/*
 * Waits 300 ms before calling onCancel; cancelling the coroutine first skips the call.
 */
package mpos.android.designsystem.component.barcodescanner

import kotlinx.coroutines.delay

internal suspend fun cancelAfterDelay(onCancel: () -> Unit) {
    delay(300L)
    onCancel()
}
