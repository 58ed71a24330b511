/*
 * Holds one shared composable lambda, created once when the class loads, whose body is
 * ListItemText.INSTANCE.
 */
package mpos.android.designsystem.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1448607127, false, ListItemText.INSTANCE);
}
