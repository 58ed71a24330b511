package mpos.android.designsystem.component.signature

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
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

    private fun stroke() = rule.onNodeWithTag("pad").performTouchInput { swipe(centerLeft, centerRight) }

    private val clear get() = rule.onNodeWithContentDescription("Clear")

    @Test fun strokeShowsClearButtonAndClearEmptiesThePad() {
        show()
        clear.assertDoesNotExist()
        stroke()
        rule.waitForIdle()
        assertFalse(isEmpty)
        clear.performClick()
        rule.waitForIdle()
        assertTrue(isEmpty)
        clear.assertDoesNotExist()
    }

    @Test fun tapDrawsNothingAndPadCanBeSignedAgainAfterClear() {
        show()
        // A down/up without movement draws nothing, so the pad stays empty.
        rule.onNodeWithTag("pad").performTouchInput { down(center); up() }
        rule.waitForIdle()
        assertTrue(isEmpty)
        clear.assertDoesNotExist()
        // Clearing leaves one fresh path, so a second signature works the same way.
        stroke()
        clear.performClick()
        rule.waitForIdle()
        stroke()
        rule.waitForIdle()
        assertFalse(isEmpty)
        clear.assertExists()
    }
}
