/*
 * Draws a signature pad. Touch events from the pointer filter extend the last path in a
 * caller-owned list, and the draw block records that stroke plus every stored path into a
 * caller-supplied graphics layer, then draws the layer to the screen. While the caller reports the
 * pad as empty, a centred placeholder text is drawn on top. Any redraw with a pending move point
 * reports the pad as non-empty through setIsEmpty. A preview wires the composable to a one-path
 * list drawn with a red, medium-width stroke.
 */
package mpos.android.designsystem.component.signature

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import mpos.android.designsystem.R
import mpos.android.designsystem.data.PathState
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMediumLight

@ExperimentalComposeUiApi
@Composable
fun VCanvas(
    graphicsLayer: GraphicsLayer,
    modifier: Modifier = Modifier,
    drawColor: MutableState<Color> = remember { mutableStateOf(Color.Black) },
    drawBrush: MutableState<Float> = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) },
    paths: SnapshotStateList<PathState>,
    placeholder: String? = null,
    isEmpty: Boolean = true,
    setIsEmpty: (Boolean) -> Unit = { }
) {
    // paths.last() throws on an empty list, so the caller must keep at least one PathState in it.
    // The last entry is read again at each recomposition, so appending a new PathState sends later
    // strokes to that entry.
    val currentPath = paths.last().path
    // Holds the latest ACTION_MOVE position, or null after any other action. Writing it changes
    // state and invalidates the draw block, which is where the line segment is actually added.
    val movePath: MutableState<Offset?> = remember { mutableStateOf(null) }
    val textMeasurer: TextMeasurer = rememberTextMeasurer()

    val placeholderColor: Color = MaterialTheme.colorScheme.onSurface.opacityMediumLight()

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .pointerInteropFilter {
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A down event only moves the pen without drawing, so each touch starts a
                        // separate subpath inside the same Path.
                        currentPath.moveTo(it.x, it.y)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        movePath.value = Offset(x = it.x, y = it.y)
                    }

                    else -> {
                        // Up, cancel and every other action clear the point, so later redraws add
                        // no segment toward a stale position.
                        movePath.value = null
                    }
                }
                // Returning true consumes every event, including the down, which keeps the
                // following move events arriving here.
                true
            }
    ) {
        with(graphicsLayer) {
            // Record the stroke in progress and all stored paths into the layer
            record {
                /**
                 * lineTo runs during drawing, so every redraw while a point is pending appends one
                 * segment. A redraw with an unchanged point adds a zero-length segment.
                 */
                movePath.value?.let { offset ->
                    currentPath.lineTo(offset.x, offset.y)

                    // The active path is drawn with the current colour and width from state.
                    // Because it is also the last list entry, the loop below draws it again with
                    // that entry's stored colour and stroke.
                    drawPath(
                        path = currentPath,
                        color = drawColor.value,
                        style = Stroke(
                            width = drawBrush.value
                        )
                    )

                    setIsEmpty(false)
                }

                paths.forEach {
                    drawPath(
                        path = it.path,
                        color = it.color,
                        style = Stroke(
                            width = it.stroke
                        )
                    )
                }
            }

            // Only the layer's content comes from the recording above, so the caller holding the
            // same layer sees the strokes but not the placeholder text drawn below.
            drawLayer(this)
        }

        if (isEmpty && placeholder != null) {
            val textLayoutResult: TextLayoutResult = textMeasurer.calculateTextLayout(
                placeholder = placeholder,
                placeholderColor = placeholderColor
            )

            // This centres the text. For example, a 400×200 canvas with a 120×40 text layout gives
            // a top-left of (140, 80).
            drawText(
                textLayoutResult = textLayoutResult,
                topLeft = Offset(
                    x = size.width / 2 - textLayoutResult.size.width / 2f,
                    y = size.height / 2 - textLayoutResult.size.height / 2f
                )
            )
        }
    }
}

/**
 * The text is measured in bold at the canvas placeholder size, and this runs on every draw while
 * the pad is empty.
 */
private fun TextMeasurer.calculateTextLayout(
    placeholder: String,
    placeholderColor: Color
): TextLayoutResult =
    this.measure(
        text = AnnotatedString(placeholder),
        style = TextStyle(
            color = placeholderColor,
            fontSize = DefaultDimensions.CANVAS.placeholderHeight,
            fontWeight = FontWeight.Bold
        )
    )

@ExperimentalComposeUiApi
@ThemePreview
@Composable
fun CanvasPreview(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    customColorScheme: VisaColorScheme = VisaColorScheme(),
    layer: GraphicsLayer = rememberGraphicsLayer()
) {
    val drawColor: MutableState<Color> = remember { mutableStateOf(Color.Red) }
    val drawBrush: MutableFloatState = remember { mutableFloatStateOf(DefaultDimensions.STROKE_WIDTH.medium) }
    // One empty path seeded with the preview colour and stroke gives VCanvas its required last
    // entry. Because isEmpty is not passed, its default of true keeps the placeholder visible.
    val paths: SnapshotStateList<PathState> = remember {
        mutableStateListOf(
            PathState(
                path = Path(),
                color = drawColor.value,
                stroke = drawBrush.floatValue
            )
        )
    }

    VisaTheme(useDarkTheme, customColorScheme) {
        Surface {
            VCanvas(
                graphicsLayer = layer,
                modifier = Modifier.testTag("VCanvas_drawArea"),
                drawColor = drawColor,
                drawBrush = drawBrush,
                paths = paths,
                placeholder = stringResource(R.string.signature_capture_canvas_placeholder)
            )
        }
    }
}
