/*
 * Renders the signature capture component under the theme for preview. The drawing colour, the
 * brush width, the graphics layer and the empty flag are all created here and passed in.
 * VSignatureCapture reads these holders, and it may also write to them, while the preview owns
 * them.
 */
package mpos.android.designsystem.component.signature

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.testTag
import mpos.android.designsystem.helper.generateTag
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun SignatureCapturePreview(
    useDarkTheme: Boolean = false,
    customColorScheme: VisaColorScheme = VisaColorScheme(),
) {
    // Kept in remember so the colour, the medium brush width and the layer survive recomposition;
    // they go in as state holders, not plain values.
    val drawColor = remember { mutableStateOf(Color.Black) }
    val drawBrush = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) }
    // The layer is created by the caller and handed to the component, so it lives at the preview's
    // level.
    val graphicsLayer: GraphicsLayer = rememberGraphicsLayer()

    // The flag starts true, since nothing is drawn yet. Its setter goes to the component, so a
    // change made there recomposes this preview with the new value.
    val (isEmpty, setIsEmpty) = remember { mutableStateOf(true) }
    VisaTheme(useDarkTheme = useDarkTheme, colorScheme = customColorScheme) {
        Surface {
            // The test tag is built from the component name and "draw_area", so UI tests can find
            // the drawing surface.
            VSignatureCapture(
                modifier = Modifier.testTag(generateTag("VSignatureCapture", "draw_area")),
                drawColor = drawColor,
                drawBrush = drawBrush,
                graphicsLayer = graphicsLayer,
                isEmpty = isEmpty,
                setIsEmpty = setIsEmpty,
            )
        }
    }
}
