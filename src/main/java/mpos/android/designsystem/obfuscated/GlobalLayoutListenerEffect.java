/*
 * Removes a global layout listener from a view's tree observer when the Compose disposable effect
 * holding this result is disposed.
 */
package mpos.android.designsystem.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

public final class GlobalLayoutListenerEffect implements DisposableEffectResult {
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public GlobalLayoutListenerEffect(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        // The observer is fetched again here because one obtained earlier may no longer be alive
        // by the time of disposal.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this.listener);
    }
}
