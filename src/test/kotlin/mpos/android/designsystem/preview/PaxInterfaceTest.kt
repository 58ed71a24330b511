/*
 * Checks that PaxInterface draws mock system bars around its content unless the device brand is
 * PAX. ShadowBuild sets the brand before the content is composed into a fixed 300 by 400 dp box.
 */
package mpos.android.designsystem.preview

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PaxInterfaceTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun show() = rule.setContent {
        Box(Modifier.size(300.dp, 400.dp)) { PaxInterface { Box(Modifier.fillMaxSize().testTag("body")) } }
    }

    @Test fun otherDevicesGetMockBarsAroundTheContent() {
        ShadowBuild.setBrand("pax")
        show()
        rule.onNodeWithContentDescription("Email").assertExists()
        // The 400 dp box minus a 24 dp top bar and 48 dp below leaves 328 dp for the content.
        rule.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(24.dp).assertHeightIsEqualTo(328.dp)
    }

    @Test fun paxDeviceShowsBareContent() {
        // Differs from the other test only in letter case, so the brand check matches "PAX" but
        // not "pax".
        ShadowBuild.setBrand("PAX")
        show()
        rule.onNodeWithContentDescription("Email").assertDoesNotExist()
        rule.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(0.dp).assertHeightIsEqualTo(400.dp)
    }
}
