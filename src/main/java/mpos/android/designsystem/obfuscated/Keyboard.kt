/*
 * Exposes whether the soft keyboard appears open as a Compose Boolean state. keyboardAsState
 * remembers the flag and, in an effect keyed on the current view, registers a global layout
 * listener that recomputes it on each layout pass; disposing the effect removes that listener.
 */
package mpos.android.designsystem.obfuscated

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
internal fun keyboardAsState(): MutableState<Boolean> {
    val view = LocalView.current
    // Stays false until the first layout pass after the listener is registered.
    val keyboardState = remember { mutableStateOf(false) }

    // Keyed on the view, so a new view disposes the old listener before one is registered on the
    // new view.
    DisposableEffect(view) {
        registerKeyboardListener(
            view = view,
            keyboardState = keyboardState,
            disposableScope = this
        )
    }

    return keyboardState
}

// The keyboard counts as open when it hides more than 15% of the root view.
private fun updateKeyboardState(
    view: View,
    keyboardState: MutableState<Boolean>
) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)

    val screenHeight = view.rootView.height
    // Example: a root height of 2000 gives a threshold of 300, and a visible bottom of 1600 gives
    // a difference of 400, so the flag becomes true.
    val keypadThreshold = (screenHeight * 0.15)
    val visibleBottom = rect.bottom
    val heightDiff = screenHeight - visibleBottom

    keyboardState.value = heightDiff > keypadThreshold
}

private fun registerKeyboardListener(
    view: View,
    keyboardState: MutableState<Boolean>,
    disposableScope: DisposableEffectScope
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardState(view, keyboardState)
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return with(disposableScope) {
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
