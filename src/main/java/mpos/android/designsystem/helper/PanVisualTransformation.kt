/*
 * Displays a card number in groups of four separated by spaces, so "12345678" shows as "1234 5678"
 * while the field keeps the digits only.
 */
package mpos.android.designsystem.helper

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PanVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val finalText = text.toString().chunked(4).joinToString(separator = " ")

        // Accounts for the space inserted after every group of four digits.
        val panOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // After a full group the cursor has not yet passed its space: offset 8 maps to
                // 8+2-1=9, the end of "1234 5678", and offset 4 stays at 4, before the space.
                return if (offset > 0 && offset % 4 == 0) {
                    offset + (offset / 4) - 1
                } else {
                    offset + (offset / 4)
                }
            }
            // Every fifth shown position is a space, so shown 9 maps back to 8 and shown 5 maps
            // back to 4.
            override fun transformedToOriginal(offset: Int) = offset - (offset / 5)
        }

        return TransformedText(text = AnnotatedString(finalText), panOffsetTranslator)
    }
}
