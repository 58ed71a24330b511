package mpos.android.designsystem.obfuscated;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerHelper {
    /* Stores the value in the composer, then applies the given block with the second value. */
    public static void rememberAndApply(int rememberedValue, Composer composer, int value, Function2 block) {
        // The int is stored in the slot table before the block is queued for the current node.
        composer.updateRememberedValue(rememberedValue);
        composer.apply(value, block);
    }
}
