/*
 * Robolectric Compose tests for VBaseLayout and its helpers. They cover the title and back action,
 * bottom buttons, the snackbar reached through the layout properties handed to content, and the
 * theme mode. They also check that content and bottom bar share one scroll state that disappears
 * when scrolling is disabled, and that the content viewport ends where the bottom bar starts.
 * VCenteredContent is checked for centring in the viewport, and VFlowLayout for placing its
 * columns by the wide breakpoint.
 */
package mpos.android.designsystem.layout

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.data.LayoutProperties
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BaseLayoutTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Unclipped bounds in root coordinates, so a node partly outside its parent still reports its
     * full measured box.
     */
    private fun bounds(tag: String) = rule.onNodeWithTag(tag).getUnclippedBoundsInRoot()

    @Test fun titleContentBottomButtonsAndSnackbar() {
        // Plain counters, not state, because they are only read after the clicks, outside
        // composition.
        var backs = 0
        var pays = 0
        var surface = Color.Unspecified
        rule.setContent {
            VisaTheme(useDarkTheme = true) {
                VBaseLayout(title = "Orders", onBackHandler = { backs++ }, content = { layout ->
                    surface = MaterialTheme.colorScheme.surface
                    Column {
                        Text("Order list")
                        VButton(title = "Save") { layout.snackbarState.show("Saved") }
                    }
                }, bottomButtons = { VButton(title = "Pay") { pays++ } })
            }
        }
        rule.onNodeWithText("Orders").assertExists()
        // The back arrow has no text, so it is found by its content description.
        rule.onNodeWithContentDescription("Go back").performClick()
        rule.onNodeWithText("Pay").performClick()
        // Save shows a snackbar through the layout properties passed to content, so the message
        // must then appear as a node.
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Saved").assertExists()
        assertEquals(1, backs)
        assertEquals(1, pays)
        // The layout's own VisaTheme keeps the mode that the app chose.
        assertEquals(DefaultColorPalette.GRAY_900, surface)
    }

    @Test fun contentGetsViewportAndScrollStateBottomBarNoViewport() {
        // Held in Compose state, so flipping it later recomposes VBaseLayout with scrolling off.
        var disableScroll by mutableStateOf(false)
        var content: LayoutProperties? = null
        var local: LayoutProperties? = null
        var bottom: LayoutProperties? = null
        rule.setContent {
            VBaseLayout(content = {
                content = it
                local = LocalLayoutProperties.current
                Box(Modifier.fillMaxWidth().height(it.viewportHeight).testTag("viewport"))
            }, bottomBar = {
                bottom = it
                Text("Bottom", Modifier.testTag("bottom"))
            }, disableScroll = disableScroll)
        }
        rule.runOnIdle {
            assertSame(content, local)
            // The bottom bar gets an infinite viewport height, while the content gets a finite
            // one.
            assertEquals(Dp.Infinity, bottom!!.viewportHeight)
            assertSame(content!!.scrollState, bottom!!.scrollState)
            // one viewport of content fills the space above the bottom bar without scrolling
            assertEquals(0, content!!.scrollState!!.maxValue)
        }
        // With content exactly one viewport high, its bottom edge lands on the bottom bar's top
        // edge.
        assertEquals(bounds("bottom").top, bounds("viewport").bottom)
        disableScroll = true
        rule.runOnIdle {
            assertNull(content!!.scrollState)
            assertNull(bottom!!.scrollState)
        }
    }

    @Test fun centeredContentIsCentredInViewport() {
        rule.setContent {
            VisaTheme { VBaseLayout(content = { VCenteredContent { Text("Middle", Modifier.testTag("mid")) } }) }
        }
        val root = rule.onRoot().getUnclippedBoundsInRoot()
        val mid = bounds("mid")
        // Comparing sums of opposite edges checks that the centres match within 2 dp, without
        // needing either node's size.
        assertEquals((root.top + root.bottom).value, (mid.top + mid.bottom).value, 2f)
        assertEquals((root.left + root.right).value, (mid.left + mid.right).value, 2f)
    }

    /**
     * Robolectric qualifiers make the screen 1200dp wide and 600dp high, which gives the two
     * columns room to sit side by side.
     */
    @Config(qualifiers = "w1200dp-h600dp")
    @Test fun flowLayoutWidensLayoutSideBySide() {
        rule.setContent {
            VisaTheme {
                VBaseLayout(content = {
                    VFlowLayout(left = { Text("L", Modifier.testTag("left")) }, right = { Text("R", Modifier.testTag("right")) }, properties = it)
                })
            }
        }
        val left = bounds("left")
        val right = bounds("right")
        assertEquals(left.top, right.top)
        // The right column's left edge sits one breakpoint width to the right of the left
        // column's, within half a dp.
        assertEquals(WIDE_LAYOUT_BREAKPOINT.value, (right.left - left.left).value, 0.5f)
    }
}
