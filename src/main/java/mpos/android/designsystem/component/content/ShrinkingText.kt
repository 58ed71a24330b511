/*
 * Draws text on one line and shrinks its font until it fits. Each layout that overflows scales the
 * remembered size down, which triggers a recomposition and a new layout. This repeats until the
 * text fits or the size falls below a fraction of the requested size. Past that point the text may
 * wrap instead.
 */
package mpos.android.designsystem.component.content

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Fraction of the requested size below which the text wraps instead of shrinking further.
 */
internal const val FONT_SHRINK_LIMIT = 0.5f
internal const val FONT_SHRINK_FACTOR = 0.95f

@Composable
fun VShrinkingText(
    value: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    size: TextUnit = style.fontSize,
    color: Color = style.color,
    align: TextAlign = style.textAlign
) {
    // Keyed on the value and size, so a new text or size starts again from the requested size.
    var currentFontSize by remember(value, size) { mutableStateOf(size) }
    val limitFontSize = size * FONT_SHRINK_LIMIT
    // Below the limit, lines are unlimited, so the text wraps rather than overflowing, and
    // onTextLayout stops shrinking it.
    val maxLines =
        if (currentFontSize >= limitFontSize) {
            1
        } else {
            Int.MAX_VALUE
        }
    Text(
        text = value,
        modifier = modifier,
        color = color,
        fontSize = currentFontSize,
        textAlign = align,
        lineHeight = currentFontSize,
        maxLines = maxLines,
        onTextLayout = {
            // Shrink the font step by step while the text overflows, down to the limit
            if (it.multiParagraph.didExceedMaxLines) {
                if (currentFontSize > limitFontSize) {
                    // Each step multiplies the size by 0.95. For example, 20sp with a 10sp limit
                    // takes 14 steps to reach about 9.75sp, because after 13 steps it is still
                    // about 10.27sp.
                    currentFontSize *= FONT_SHRINK_FACTOR
                }
            }
        },
        style = style
    )
}
