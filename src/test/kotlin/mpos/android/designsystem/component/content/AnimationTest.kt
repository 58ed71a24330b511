/*
 * Checks that VAnimation shows a raw-resource animation both in its plain form and with dynamic
 * properties and a paused state. Each test composes the animation under the tag "anim" and then
 * calls the shared assertion. That assertion waits until the node has been measured and expects
 * the size of the animation's own 100 x 100 composition, converted to pixels.
 */
package mpos.android.designsystem.component.content

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.IntSize
import mpos.android.designsystem.R
import mpos.android.designsystem.data.AnimationProperty
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimationTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // The placeholder composition is 100 x 100; the tagged node takes its size once it is parsed.
    private fun assertAnimationShown() {
        // waitUntil polls for up to 5000 ms and fails the test with a timeout if the node still
        // has zero width by then.
        rule.waitUntil(5_000) { rule.onNodeWithTag("anim").fetchSemanticsNode().size.width > 0 }
        // The composition size is in dp, so it is scaled by the test density and rounded; a
        // density of 2.0 gives 200 px on each side.
        val px = Math.round(100 * rule.density.density)
        assertEquals(IntSize(px, px), rule.onNodeWithTag("anim").fetchSemanticsNode().size)
    }

    @Test fun rawResourceAnimationIsShown() {
        rule.setContent { VisaTheme { VAnimation(R.raw.npci_flow, Modifier.testTag("anim")) } }
        assertAnimationShown()
    }

    @Test fun dynamicPropertiesAndPausedStateStillShowTheAnimation() {
        // A single colour property is set with a key path, so the test exercises the code that
        // applies the property.
        val properties = arrayOf(AnimationProperty(AnimationProperty.COLOR, android.graphics.Color.RED, arrayOf("shape", "**")))
        rule.setContent {
            // The 1 and the false state are passed by position; the test only expects the
            // animation to still appear at full size.
            VisaTheme { VAnimation(R.raw.npci_flow, properties, Modifier.testTag("anim"), 1, mutableStateOf(false)) }
        }
        assertAnimationShown()
    }
}
