/*
 * Draws a rounded gray thumb that shows how far a vertically scrolling component has moved, either
 * from a ScrollState or from a LazyListState. Both paths turn the state into a thumb height and
 * top offset in pixels at draw time, then pass them to one shared thumb painter that differs only
 * in horizontal placement.
 */
package mpos.android.designsystem.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.opacityStrong

/**
 * Thumb width, also used for its horizontal inset and corner radius.
 */
private val scrollbarWidth: Dp = 8.dp

/**
 * A vertical scrollbar that can be used to show vertical scroll progress of a vertical scrolling
 * component.
 */
@Composable
fun BoxScope.Scrollbar(scrollState: ScrollState) {
    // A zero scroll range means the content fits, so nothing is drawn; this also keeps maxValue
    // from being a zero divisor in drawScrollbarContent.
    if (scrollState.maxValue > 0) {
        Box(
            modifier = Modifier
                .width(scrollbarWidth)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .testTag("scrollbar"),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered per state instance; the lambda reads the state while drawing instead of
            // capturing values.
            val onDraw = remember<DrawScope.() -> Unit>(scrollState) { { drawScrollbarContent(scrollState) } }
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = onDraw)
        }
    }
}

@Composable
fun Modifier.withScrollbar(listState: LazyListState): Modifier {
    val onDraw = remember<ContentDrawScope.() -> Unit>(listState) { { drawLazyScrollbar(listState) } }
    return this
        .drawWithContent(onDraw)
        .testTag("scrollable")
}

/**
 * With atEnd the thumb's right edge sits 4dp inside the right side; otherwise its left edge sits
 * 4dp left of the origin.
 */
private fun DrawScope.drawScrollbarThumb(height: Float, offsetY: Float, atEnd: Boolean) {
    val color = DefaultColorPalette.GRAY.opacityStrong()
    val x = if (atEnd) {
        size.width - (scrollbarWidth / 2 + scrollbarWidth).toPx()
    } else {
        -(scrollbarWidth / 2).toPx()
    }
    drawRoundRect(
        color = color,
        topLeft = Offset(x = x, y = offsetY),
        size = Size(scrollbarWidth.toPx(), height),
        cornerRadius = CornerRadius(x = (scrollbarWidth / 2).toPx())
    )
}

private fun DrawScope.drawScrollbarContent(
    state: ScrollState,
) {
    // Thumb height is the viewport's share of viewport plus scroll range: height 400 and maxValue
    // 600 give 160px, and value 300 gives an offset of 240*300/600 = 120.
    val scrollFactor = size.height / (size.height + state.maxValue)
    val height = size.height * scrollFactor
    val offsetY = (size.height - height) * state.value / state.maxValue

    drawScrollbarThumb(height, offsetY, atEnd = false)
}

private fun ContentDrawScope.drawLazyScrollbar(state: LazyListState) {
    // Content is drawn first so the thumb paints over it.
    this.drawContent()
    val totalItems = state.layoutInfo.totalItemsCount

    val firstItem = state.layoutInfo.visibleItemsInfo.firstOrNull() ?: return
    val lastItem = state.layoutInfo.visibleItemsInfo.lastOrNull() ?: return

    // No thumb when every item is visible and the last one ends above the bottom.
    if (totalItems <= state.layoutInfo.visibleItemsInfo.size && lastItem.offset + lastItem.size < size.height) {
        return
    }

    // Pixels per item, assuming equal item heights. Example: height 500, 20 items, first item at
    // index 4 with offset -30, six visible items of size 100, last item at offset 470. This gives
    // fractions 0.7 and 0.3 and 5 items, so the thumb is 125px at (0.3+4)*25 = 107.5.
    val singleItemPercentage = size.height / (totalItems)
    val firstItemPercentage = (firstItem.size + firstItem.offset) / firstItem.size.toFloat()
    val lastItemPercentage = (size.height - lastItem.offset) / lastItem.size.toFloat()

    val items =
        state.layoutInfo.visibleItemsInfo.size - 2 + firstItemPercentage + lastItemPercentage

    drawScrollbarThumb(
        height = items * singleItemPercentage,
        offsetY = (1 - firstItemPercentage + firstItem.index) * singleItemPercentage,
        atEnd = true,
    )
}
