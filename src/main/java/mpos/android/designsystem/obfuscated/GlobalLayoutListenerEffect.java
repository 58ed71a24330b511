package mpos.android.designsystem.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Dispose removes only this listener instance, so it must be the one added.
 */
public final class GlobalLayoutListenerEffect implements DisposableEffectResult {
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public GlobalLayoutListenerEffect(View view, ViewTreeObserver.OnGlobalLayoutListener viewTreeObserver$OnGlobalLayoutListener) {
        this.view = view;
        this.listener = viewTreeObserver$OnGlobalLayoutListener;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The observer is fetched now rather than cached, since a view's observer can change.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this.listener);
    }
}
