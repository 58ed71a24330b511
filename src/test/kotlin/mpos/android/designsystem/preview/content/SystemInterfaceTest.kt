/*
 * Tests SystemInterface, which adds mock status and navigation bars, and optionally a keyboard,
 * only in inspection mode. The mode is forced through LocalInspectionMode, and the content is
 * measured inside a 300 by 400 dp box.
 */
package mpos.android.designsystem.preview.content

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemInterfaceTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun show(inspection: Boolean, keyboard: Boolean = false) = rule.setContent {
        CompositionLocalProvider(LocalInspectionMode provides inspection) {
            Box(Modifier.size(300.dp, 400.dp)) {
                SystemInterface(showKeyboard = keyboard) { Box(Modifier.fillMaxSize().testTag("body")) }
            }
        }
    }

    @Test fun atRunTimeContentIsBare() {
        // The keyboard is requested here to show that it is dropped at run time as well.
        show(inspection = false, keyboard = true)
        rule.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(0.dp).assertHeightIsEqualTo(400.dp)
        rule.onNodeWithContentDescription("Wifi").assertDoesNotExist()
    }

    @Test fun inInspectionModeContentSitsBetweenMockBars() {
        show(inspection = true)
        rule.onNodeWithContentDescription("Wifi").assertExists()
        rule.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(24.dp).assertHeightIsEqualTo(328.dp)
    }

    @Test fun keyboardTakesFortyPercentBelowTheContent() {
        show(inspection = true, keyboard = true)
        // Of the 328 dp between the bars, 40 percent (131.2 dp) goes to the keyboard, leaving
        // 196.8 dp for the content.
        rule.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(24.dp).assertHeightIsEqualTo(196.8.dp)
    }
}
