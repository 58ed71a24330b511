package mpos.android.designsystem.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class NodeUpdater {
    /* Applies the measure policy and composition locals to the node and returns the composite key hash setter. */
    public static Function2 updateNode(ComposeUiNode.Companion companion, Composer policyComposer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap compositionLocalMap) {
        // Policy and locals go through separate composer arguments, and each setter writes only
        // when the stored value differs.
        Updater.set_impl(policyComposer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        // The key-hash setter is returned, not applied, so the caller must apply it.
        return companion.getSetCompositeKeyHash();
    }
}
