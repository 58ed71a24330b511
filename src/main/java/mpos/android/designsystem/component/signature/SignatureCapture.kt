/*
 * Builds a signature pad: a padded, elevated surface holding a drawing canvas and, whenever
 * isEmpty is false, a red cross button in its top-right corner that resets it. The list of stroke
 * paths is kept here and handed to VCanvas, while emptiness is hoisted so the caller owns isEmpty
 * and receives changes through setIsEmpty. Clearing swaps the list for one fresh path and reports
 * empty, which hides the button. A themed preview wires these pieces to local state and a new
 * graphics layer.
 */
package mpos.android.designsystem.component.signature

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import mpos.android.designsystem.R
import mpos.android.designsystem.data.PathState
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

/**
 * The default drawColor and drawBrush states are remembered at the call site, so each caller that
 * omits them gets its own pair. The caller's modifier sizes the canvas inside the Box, while the
 * Surface uses its own padding modifier.
 */
@Composable
fun VSignatureCapture(
    modifier: Modifier = Modifier,
    drawColor: MutableState<Color> = remember { mutableStateOf(Color.Black) },
    drawBrush: MutableState<Float> = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) },
    graphicsLayer: GraphicsLayer,
    isEmpty: Boolean,
    setIsEmpty: (Boolean) -> Unit
) {
    // The list starts with one path, not zero. Because remember has no keys, this first path keeps
    // the colour and stroke from the first composition even if drawColor or drawBrush change
    // later.
    val paths = remember {
        mutableStateListOf(
            PathState(
                path = Path(),
                color = drawColor.value,
                stroke = drawBrush.value
            )
        )
    }

    // Resets the canvas to a single empty path and marks it as empty
    val onClear = remember(drawColor, drawBrush, setIsEmpty) {
        {
            // Clearing and re-adding in place keeps the same list object that VCanvas already
            // holds, so it sees the change without being given a new list.
            paths.clear()
            // The new path reads drawColor.value and drawBrush.value at click time, so it picks up
            // the current colour and width rather than the initial ones.
            paths.add(
                PathState(
                    path = Path(),
                    color = drawColor.value,
                    stroke = drawBrush.value
                )
            )
            // Reporting true makes the caller recompose this composable with isEmpty true, which
            // removes the clear button.
            setIsEmpty(true)
        }
    }

    val canvasElevation: Dp = DefaultDimensions.SIGNATURE_CAPTURE.canvasElevation

    Surface(
        modifier = Modifier.padding(horizontal = DefaultDimensions.SPACING.element),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = canvasElevation
    ) {
        Box() {
            VCanvas(
                graphicsLayer = graphicsLayer,
                modifier = modifier.fillMaxSize(),
                drawColor = drawColor,
                drawBrush = drawBrush,
                paths = paths,
                placeholder = get(VSignatureCaptureTranslations.CANVAS_PLACEHOLDER),
                isEmpty = isEmpty,
                setIsEmpty = setIsEmpty
            )
            // The button is drawn after the canvas in the Box, so it sits above it and receives
            // taps in its own area.
            if (!isEmpty) {
                ClearButton(onClear)
            }
        }
    }
}

@Composable
private fun BoxScope.ClearButton(onClear: () -> Unit) {
    // Alignment uses BoxScope, which is why this helper is declared as a BoxScope extension and
    // only works inside a Box.
    IconButton(
        onClick = onClear,
        modifier = Modifier
            .size(DefaultDimensions.SIGNATURE_CAPTURE.clearButtonSize)
            .align(Alignment.TopEnd),
        content = {
            Icon(
                painter = painterResource(R.drawable.cross),
                tint = Color.Red,
                contentDescription = get(VSignatureCaptureTranslations.CLEAR_SIGNATURE_TEXT),
                modifier = Modifier.size(DefaultDimensions.ICON.size)
            )
        }
    )
}

@ThemePreview
@Composable
private fun SignatureCapturePreview(
    useDarkTheme: Boolean = false,
    customColorScheme: VisaColorScheme = VisaColorScheme()
) {
    val drawColor = remember { mutableStateOf(Color.Red) }
    val drawBrush = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) }
    val layer = rememberGraphicsLayer()
    // Destructuring the state gives its current value and its setter. Reading the value here makes
    // the preview recompose whenever the signature pad calls setIsEmpty.
    val (isEmpty, setIsEmpty) = remember { mutableStateOf(true) }
    VisaTheme(useDarkTheme = useDarkTheme, colorScheme = customColorScheme) {
        Surface {
            Column(modifier = Modifier.padding(16.dp)) {

                VSignatureCapture(
                    modifier = Modifier.fillMaxSize(0.8f),
                    drawColor = drawColor,
                    drawBrush = drawBrush,
                    graphicsLayer = layer,
                    isEmpty = isEmpty,
                    setIsEmpty = setIsEmpty
                )
            }
        }
    }
}
