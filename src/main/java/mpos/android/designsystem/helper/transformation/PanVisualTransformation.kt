/*
 * Splits the typed digits into groups of four separated by spaces, so "12345678" shows as "1234
 * 5678". A matching offset mapping moves the cursor across the spaces.
 */
package mpos.android.designsystem.helper.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PanVisualTransformation() :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = text.toString()
            .chunked(4)
            .joinToString(" ")

        val panOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // After a full group, the cursor stays before the space: offset 4 maps to 4+1-1=4,
                // while offset 5 maps to 5+1=6.
                if (offset > 0 && offset % 4 == 0) return offset + (offset / 4) - 1
                return offset + (offset / 4)
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Every 5 shown characters contain one space, so shown offset 6 maps back to
                // 6-1=5.
                return offset - (offset / 5)
            }
        }
        return TransformedText(AnnotatedString(formatted), panOffsetTranslator)
    }
}
