/*
 * Checks that the expiry-date transformation inserts a slash after two digits, but only once a
 * third digit exists, and maps cursor offsets across it in both directions.
 */
package mpos.android.designsystem.helper.transformation

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpiryDateVisualTransformationTest {
    @Test fun slashBetweenPairsAndCursorSkipsIt() {
        val t = ExpiryDateVisualTransformation()
        val out = t.filter(AnnotatedString("1225"))
        assertEquals("12/25", out.text.text)
        assertEquals(listOf(0, 1, 2, 4, 5), (0..4).map { out.offsetMapping.originalToTransformed(it) })
        // Offsets 2 and 3, on either side of the slash, both map back to original offset 2.
        assertEquals(listOf(0, 1, 2, 2, 3, 4), (0..5).map { out.offsetMapping.transformedToOriginal(it) })
        assertEquals("1", t.filter(AnnotatedString("1")).text.text)
        assertEquals("12", t.filter(AnnotatedString("12")).text.text)
        val partial = t.filter(AnnotatedString("123"))
        assertEquals("12/3", partial.text.text)
        assertEquals(4, partial.offsetMapping.originalToTransformed(3))
        assertEquals(3, partial.offsetMapping.transformedToOriginal(4))
    }
}
