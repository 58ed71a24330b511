package mpos.android.designsystem.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class NodeUpdater {
    /* Applies the measure policy and composition locals to the node and returns the composite key hash setter. */
    public static Function2 updateNode(ComposeUiNode.Companion composeUiNode$Companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        // Policy and locals go through separate composer arguments, and each setter writes only
        // when the stored value differs.
        Updater.set_impl(composer, measurePolicy, composeUiNode$Companion.getSetMeasurePolicy());
        Updater.set_impl(composer2, compositionLocalMap, composeUiNode$Companion.getSetResolvedCompositionLocals());
        // The key-hash setter is returned, not applied, so the caller must apply it.
        return composeUiNode$Companion.getSetCompositeKeyHash();
    }
}
