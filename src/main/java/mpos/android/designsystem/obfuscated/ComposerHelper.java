package mpos.android.designsystem.obfuscated;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerHelper {
    /* Stores the value in the composer, then applies the given block with the second value. */
    public static void rememberAndApply(int i, Composer composer, int i2, Function2 function2) {
        // The int is stored in the slot table before the block is queued for the current node.
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }
}
