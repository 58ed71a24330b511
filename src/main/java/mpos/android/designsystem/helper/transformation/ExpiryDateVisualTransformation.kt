/*
 * Puts a "/" between each pair of typed characters, so "1225" shows as "12/25". A matching offset
 * mapping moves the cursor across the inserted slashes.
 */
package mpos.android.designsystem.helper.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ExpiryDateVisualTransformation() :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = text.toString()
            .chunked(2)
            .joinToString("/")

        val expiryDateOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // After a full pair, the cursor stays before the slash: offset 2 maps to 2+1-1=2,
                // while offset 3 maps to 3+1=4.
                if (offset > 0 && offset % 2 == 0) return offset + (offset / 2) - 1
                return offset + (offset / 2)
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Every 3 shown characters contain one slash, so shown offset 4 maps back to
                // 4-1=3.
                return offset - (offset / 3)
            }
        }
        return TransformedText(AnnotatedString(formatted), expiryDateOffsetTranslator)
    }
}
