/*
 * Bundles the inputs for a signature drawing area and renders it: the constructor holds the colour
 * and brush states, graphics layer, emptiness flag and setter, and invoke passes them all to
 * VSignatureCapture under a test tag.
 */
package mpos.android.designsystem.component.signature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.testTag
import mpos.android.designsystem.helper.generateTag

/**
 * isEmpty is a plain Boolean fixed at construction, so changes are reported back only through
 * setIsEmpty.
 */
class SignatureCapturePreviewContent(
    private val drawColor: MutableState<Color>,
    private val drawBrush: MutableFloatState,
    private val graphicsLayer: GraphicsLayer,
    private val isEmpty: Boolean,
    private val setIsEmpty: (Boolean) -> Unit,
) {

    /**
     * As an operator, invoke lets an instance be called like a composable, for example content().
     */
    @Composable
    operator fun invoke() {
        // The tag lets UI tests find the drawing area.
        VSignatureCapture(
            Modifier.testTag(generateTag("VSignatureCapture", "draw_area")),
            drawColor,
            drawBrush,
            graphicsLayer,
            isEmpty,
            setIsEmpty
        )
    }
}
