/*
 * Layout and behaviour tests for the content composables VCard, VCollapse, VListItem and VDivider,
 * run under Robolectric. Most tests compare node bounds in the root coordinate space or the number
 * of tagged nodes. The highlight test captures LocalContentColor from inside the item's slots
 * during composition and checks the values after the UI is idle. Texts are looked up in the
 * unmerged tree so that single Text nodes are found even where a parent merges its semantics.
 */
package mpos.android.designsystem.component.content

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.DefaultColorPalette.BLACK
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A vertical card puts each value below its key, a horizontal card puts the value on the same
     * top line and to the right, and the trailing lambda is drawn as extra content.
     */
    @Test fun cardShowsMapVerticallyOrHorizontallyAndContent() {
        rule.setContent {
            VisaTheme {
                Column(Modifier.width(300.dp)) {
                    VCard(map = mapOf("Vertical" to "v"))
                    VCard(map = mapOf("Horizontal" to "h"), horizontal = true) { Text("Footer") }
                }
            }
        }
        rule.onNodeWithText("Footer").assertExists()
        assertTrue(bounds("v").top >= bounds("Vertical").bottom)
        assertEquals(bounds("Horizontal").top, bounds("h").top)
        assertTrue(bounds("h").left > bounds("Horizontal").right)
    }

    /**
     * The null card is expected to be exactly its 10.dp content. The empty map adds 16.dp above
     * and below, giving 42.dp in total.
     */
    @Test fun nullMapDrawsNoColumnButEmptyMapDrawsAPaddedOne() {
        rule.setContent {
            VisaTheme {
                Column {
                    VCard(Modifier.testTag("null"), map = null) { Box(Modifier.size(10.dp)) }
                    VCard(Modifier.testTag("empty"), map = emptyMap()) { Box(Modifier.size(10.dp)) }
                }
            }
        }
        rule.onNodeWithTag("null").assertHeightIsEqualTo(10.dp)
        rule.onNodeWithTag("empty").assertHeightIsEqualTo(10.dp + 16.dp * 2)
    }

    /**
     * The collapse starts closed, and both the chevron tag and the clickable's description
     * ("Expand"/"Collapse" plus the title) change with the open state.
     */
    @Test fun collapseShowsContentOnlyWhileOpen() {
        rule.setContent { VisaTheme { Column { VCollapse("Details") { Text("Inside") } } } }
        rule.onNodeWithText("Inside").assertDoesNotExist()
        rule.onNodeWithTag("VCollapse_icon_chevron_down", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Expand Details").performClick()
        rule.onNodeWithText("Inside").assertExists()
        rule.onNodeWithTag("VCollapse_icon_chevron_up", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Collapse Details").performClick()
        rule.onNodeWithText("Inside").assertDoesNotExist()
    }

    /**
     * The item is given both a description and supportingContent. The test expects the description
     * to be shown and the supporting slot not to be composed, and it expects one divider by
     * default.
     */
    @Test fun listItemShowsTextsAndIconsAndClicks() {
        var clicks = 0
        rule.setContent {
            VisaTheme {
                VListItem(
                    "Title", description = "Desc", overlineDescription = "OVER", supportingContent = { Text("Ignored") },
                    leadingIcon = VIcons.Info, leadingIconDescription = "lead",
                    trailingIcon = VIcons.Info, trailingIconDescription = "trail", onClick = { clicks++ },
                )
            }
        }
        listOf("Title", "Desc", "OVER").forEach { rule.onNodeWithText(it, useUnmergedTree = true).assertExists() }
        rule.onNodeWithText("Ignored", useUnmergedTree = true).assertDoesNotExist()
        rule.onNodeWithContentDescription("lead", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("trail", useUnmergedTree = true).assertExists()
        rule.onNodeWithTag("VListItem_list").performClick()
        assertEquals(1, clicks)
        rule.onAllNodesWithTag("VDivider").assertCountEquals(1)
    }

    /**
     * Each highlight value gets its own item, and the captured colours are keyed by the enum name
     * plus the slot, e.g. "SOLIDhead".
     */
    @Test fun highlightChoosesColorsAndNoOnClickOrDividerAddsNeither() {
        val colors = mutableMapOf<String, Color>()
        var onPrimary = Color.Unspecified
        rule.setContent {
            VisaTheme {
                // MaterialTheme values can only be read inside composition, so onPrimary is copied
                // out here for the assertions.
                onPrimary = MaterialTheme.colorScheme.onPrimary
                Column {
                    ListItemHighlight.entries.forEach { h ->
                        VListItem(
                            headlineContent = { colors["${h}head"] = LocalContentColor.current },
                            supportingContent = { colors["${h}sup"] = LocalContentColor.current },
                            divider = false,
                            highlight = h,
                        )
                    }
                }
            }
        }
        // The slot lambdas write into the map during composition, so the test waits for idle
        // before reading it.
        rule.waitForIdle()
        assertEquals(onPrimary, colors["SOLIDhead"])
        assertEquals(onPrimary.opacityStrong(), colors["SOLIDsup"])
        assertEquals(BLACK, colors["FADEDhead"])
        assertEquals(BLACK.opacityStrong(), colors["FADEDsup"])
        // NONE must differ from both the SOLID and the FADED headline colours.
        assertTrue(colors["NONEhead"] != onPrimary && colors["NONEhead"] != BLACK)
        // Without onClick none of the three items exposes a click action, and divider = false
        // leaves no divider at all.
        rule.onAllNodesWithTag("VListItem_list").assertCountEquals(3).assertAll(hasClickAction().not())
        rule.onAllNodesWithTag("VDivider").assertCountEquals(0)
    }

    @Test fun dividerPaddingAppliesAboveAndBelow() {
        rule.setContent { VisaTheme { Column(Modifier.testTag("col")) { VDivider(padding = 8.dp) } } }
        // The column wraps only the divider, so its height is the Material divider thickness plus
        // 8.dp on each side.
        rule.onNodeWithTag("col").assertHeightIsEqualTo(DividerDefaults.Thickness + 16.dp)
        assertEquals(8.dp, rule.onNodeWithTag("VDivider").getBoundsInRoot().top)
    }

    /**
     * Uses the unmerged tree so the bounds belong to the individual text node and not to a merged
     * parent.
     */
    private fun bounds(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getBoundsInRoot()
}
