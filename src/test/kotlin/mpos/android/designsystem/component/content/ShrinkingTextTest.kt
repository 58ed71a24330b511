package mpos.android.designsystem.component.content

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.*
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShrinkingTextTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val value = mutableStateOf("")

    // The default size comes from the theme's text style, 16sp.
    private fun show(text: String): TextLayoutResult {
        value.value = text
        rule.setContent { VisaTheme { Box(Modifier.width(200.dp)) { VShrinkingText(value.value, Modifier.testTag("t")) } } }
        return layout()
    }

    private fun layout(): TextLayoutResult {
        rule.waitForIdle()
        val results = mutableListOf<TextLayoutResult>()
        rule.onNodeWithTag("t").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.last()
    }

    // Robolectric's legacy text layout does not wrap by width, so the overflow comes from a line
    // break: it never fits on one line, and the text shrinks down to the limit, then wraps.
    @Test fun overflowingTextShrinksToTheLimitThenWraps() {
        val layout = show("Total\n1,234.56")
        // 16sp * 0.95^14, the first size under the 8sp limit
        assertEquals(7.804f, layout.layoutInput.style.fontSize.value, 0.01f)
        assertEquals(Int.MAX_VALUE, layout.layoutInput.maxLines)
        assertEquals(2, layout.lineCount)
        assertFalse(layout.multiParagraph.didExceedMaxLines)
    }

    @Test fun fittingTextKeepsTheThemeSizeOnOneLine() {
        show("Total\n1,234.56")
        // A new value starts again from the theme size.
        value.value = "Total 1,234.56"
        val layout = layout()
        assertEquals(16f, layout.layoutInput.style.fontSize.value, 0.001f)
        assertEquals(1, layout.layoutInput.maxLines)
        assertEquals(1, layout.lineCount)
    }
}
