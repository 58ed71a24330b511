/*
 * Drives VSignatureCapture with touch gestures on a fixed-size pad and checks isEmpty, which the
 * test owns as snapshot state and hands to the pad together with its setter. Between pointer down
 * and up, the helpers draw a frame by hand into a RenderNode, so the pad's draw code runs. The
 * "Clear" button is found by its content description, and the tests check that it appears only
 * while the pad holds a stroke and that clicking it empties the pad.
 */
package mpos.android.designsystem.component.signature

import android.graphics.RenderNode
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignatureCaptureTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Snapshot state, so each setIsEmpty call recomposes the pad with the new value, and
     * assertions read what the pad reported.
     */
    private var isEmpty by mutableStateOf(true)

    private fun show() = rule.setContent {
        VisaTheme {
            VSignatureCapture(
                modifier = Modifier.size(300.dp, 150.dp).testTag("pad"),
                graphicsLayer = rememberGraphicsLayer(),
                isEmpty = isEmpty,
                setIsEmpty = { isEmpty = it },
            )
        }
    }

    /**
     * The canvas extends its path and reports a stroke while drawing, and Robolectric never draws
     * on its own, so a frame is drawn by hand while the pointer is down and has moved.
     */
    private fun stroke() {
        val pad = rule.onNodeWithTag("pad")
        // The pointer stays down after this block, so the frame drawn next sees a stroke in
        // progress.
        pad.performTouchInput { down(centerLeft); moveBy(Offset(100f, 10f)) }
        drawFrame()
        pad.performTouchInput { up() }
        // Waits for the recomposition that setIsEmpty triggers to settle before the caller reads
        // isEmpty.
        rule.waitForIdle()
    }

    /**
     * Records the whole decor view into a fresh RenderNode sized to the view, which calls draw on
     * every node, the pad included; endRecording closes the recording, and nothing is shown on
     * screen.
     */
    private fun drawFrame() = rule.runOnIdle {
        val view = rule.activity.window.decorView
        val node = RenderNode("frame").apply { setPosition(0, 0, view.width, view.height) }
        view.draw(node.beginRecording())
        node.endRecording()
    }

    /**
     * A getter, so each use runs a fresh query against the current tree after recomposition.
     */
    private val clear get() = rule.onNodeWithContentDescription("Clear")

    @Test fun strokeShowsClearButtonAndClearEmptiesThePad() {
        show()
        // A new pad is empty and shows no clear button.
        clear.assertDoesNotExist()
        stroke()
        assertFalse(isEmpty)
        clear.performClick()
        rule.waitForIdle()
        // Clicking clear reports empty through setIsEmpty, and the button then disappears.
        assertTrue(isEmpty)
        clear.assertDoesNotExist()
    }

    @Test fun tapDrawsNothingAndPadCanBeSignedAgainAfterClear() {
        show()
        // A down/up without movement draws nothing, so the pad stays empty.
        rule.onNodeWithTag("pad").performTouchInput { down(center) }
        // Frames are drawn both while the pointer is down and after it lifts, so neither phase
        // records a stroke from a tap.
        drawFrame()
        rule.onNodeWithTag("pad").performTouchInput { up() }
        drawFrame()
        assertTrue(isEmpty)
        clear.assertDoesNotExist()
        // Clearing leaves one fresh path, so a second signature works the same way.
        stroke()
        clear.performClick()
        // A frame is drawn after clearing and before the next stroke, so the second signature
        // starts from the cleared state.
        drawFrame()
        assertTrue(isEmpty)
        stroke()
        assertFalse(isEmpty)
        clear.assertExists()
    }
}
