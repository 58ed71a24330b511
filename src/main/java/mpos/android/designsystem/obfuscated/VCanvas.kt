/*
 * Draws freehand strokes from touch input. Touch handling and drawing share one touch-point state:
 * the touch handler stores the latest move position, and each draw pass appends a line to that
 * point on the last stroke's path, records every stored stroke into the caller's graphics layer,
 * draws that layer, and can add a centered placeholder label. A press only moves the path's pen,
 * so nothing is drawn until movement follows.
 */
package mpos.android.designsystem.obfuscated

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import mpos.android.designsystem.data.PathState
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.opacityMediumLight

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VCanvas(
    graphicsLayer: GraphicsLayer,
    modifier: Modifier = Modifier,
    color: MutableState<Color> = remember { mutableStateOf(Color.Black) },
    strokeWidth: MutableState<Float> = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) },
    paths: SnapshotStateList<PathState>,
    label: String? = null,
    showLabel: Boolean = true,
    onToggle: (Boolean) -> Unit = { },
) {
    // Throws if paths is empty, so callers must supply at least one entry; the last entry's path
    // is the one touch input extends, and reading the state list here lets a newly added entry
    // take over on recomposition.
    val path = paths.last().path
    // Null whenever no move is in progress; drawing appends a line only while it holds a point.
    val touchPoint = remember { mutableStateOf<Offset?>(null) }
    val textDrawer = rememberTextMeasurer()
    val placeholderColor = MaterialTheme.colorScheme.onSurface.opacityMediumLight()

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .pointerInteropFilter { handleTouchEvent(path, touchPoint, it) },
    ) {
        drawCanvasContent(
            graphicsLayer = graphicsLayer,
            showLabel = showLabel,
            label = label,
            textDrawer = textDrawer,
            color = placeholderColor,
            touchPoint = touchPoint,
            paths = paths,
            path = path,
            colorState = color,
            strokeWidth = strokeWidth,
            onToggle = onToggle,
            scope = this
        )
    }
}

// Down starts a new segment, move extends it, any other action ends the stroke.
private fun handleTouchEvent(
    path: Path,
    touchPoint: MutableState<Offset?>,
    event: MotionEvent
): Boolean {
    // Move events only store the position and the line is added during drawing, so moves between
    // two frames overwrite each other and only the latest point is joined.
    if (event.action == MotionEvent.ACTION_DOWN) { path.moveTo(event.x, event.y) }
    else if (event.action == MotionEvent.ACTION_MOVE) { touchPoint.value = Offset(event.x, event.y) }
    else { touchPoint.value = null }
    return true
}

private fun drawPaths(
    touchPoint: MutableState<Offset?>,
    paths: SnapshotStateList<PathState>,
    path: Path,
    colorState: MutableState<Color>,
    strokeWidth: MutableState<Float>,
    onToggle: (Boolean) -> Unit,
    scope: DrawScope
) {
    touchPoint.value?.let { offset ->
        path.lineTo(offset.x, offset.y)
        // Draws the live path with the current color and width; that path is also the last entry's
        // path, so the loop below draws it again over this with the entry's own color and stroke.
        scope.drawPath(
            path = path,
            color = colorState.value,
            style = Stroke(width = strokeWidth.value)
        )
        // Called on each frame that extends the stroke.
        onToggle(false)
    }
    paths.forEach { pathState ->
        scope.drawPath(
            path = pathState.path,
            color = pathState.color,
            style = Stroke(width = pathState.stroke)
        )
    }
}

private fun drawCanvasContent(
    graphicsLayer: GraphicsLayer,
    showLabel: Boolean,
    label: String?,
    textDrawer: TextMeasurer,
    color: Color,
    touchPoint: MutableState<Offset?>,
    paths: SnapshotStateList<PathState>,
    path: Path,
    colorState: MutableState<Color>,
    strokeWidth: MutableState<Float>,
    onToggle: (Boolean) -> Unit,
    scope: DrawScope
) {
    with(scope) {
        // Strokes are recorded into the layer but the label is drawn outside it, so the layer
        // holds only the strokes.
        graphicsLayer.record {
            drawPaths(
                touchPoint = touchPoint,
                paths = paths,
                path = path,
                colorState = colorState,
                strokeWidth = strokeWidth,
                onToggle = onToggle,
                scope = this
            )
        }
    }
    scope.drawLayer(graphicsLayer)

    // Placeholder label centered on the canvas.
    if (showLabel && label != null) {
        val text = AnnotatedString(label)
        val textLayoutResult = textDrawer.measure(
            text = text,
            style = TextStyle(
                color = color,
                fontSize = DefaultDimensions.CANVAS.placeholderHeight,
                fontWeight = FontWeight.Bold
            )
        )
        val textSize = textLayoutResult.size
        scope.drawText(
            textLayoutResult = textLayoutResult,
            topLeft = Offset(
                x = (scope.size.width / 2) - (textSize.width / 2f),
                y = (scope.size.height / 2) - (textSize.height / 2f)
            )
        )
    }
}
