/*
 * Bundles a screen's layout facts: viewport height, keyboard visibility, snackbar state and
 * optional scroll state.
 */
package mpos.android.designsystem.data

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.helper.state.SnackbarState

data class LayoutProperties(
    private val isLayoutWide: MutableState<Boolean>,
    val viewportHeight: Dp,
    val isKeyboardOpen: Boolean,
    val snackbarState: SnackbarState,
    val scrollState: ScrollState?,
) {

    /**
     * Writes true into the shared state, so its holder sees the wide layout; this class has no way
     * to reset it.
     */
    fun enableWideLayout() {
        isLayoutWide.value = true
    }
}
