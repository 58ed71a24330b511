package mpos.android.designsystem.component.content

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.R
import mpos.android.designsystem.data.CardContent
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun cardShowsMapAndContent() {
        rule.setContent {
            VisaTheme { VCard(map = mapOf("Amount" to "12.00", "Tip" to "1.00")) { Text("Footer") } }
        }
        listOf("Amount", "12.00", "Tip", "1.00", "Footer").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test fun verticalCardPutsValueBelowTitleHorizontalOnItsRow() {
        rule.setContent {
            VisaTheme {
                Column(Modifier.width(300.dp)) {
                    VCard(map = mapOf("Vertical" to "v"))
                    VCard(map = mapOf("Horizontal" to "h"), horizontal = true)
                }
            }
        }
        val vTitle = bounds("Vertical")
        val v = bounds("v")
        assertTrue(v.top >= vTitle.bottom)
        val hTitle = bounds("Horizontal")
        val h = bounds("h")
        assertEquals(hTitle.top, h.top)
        assertTrue(h.left > hTitle.right)
    }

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

    @Test fun cardValueTakesTitleStyleOnlyBesideADescription() {
        lateinit var typography: Typography
        rule.setContent {
            VisaTheme {
                typography = MaterialTheme.typography
                VCard(list = listOf(CardContent("A", "desc", "V1"), CardContent(title = "B", value = "V2")))
            }
        }
        assertEquals(typography.titleMedium.fontSize, layout("V1").layoutInput.style.fontSize)
        assertEquals(typography.bodyLarge.fontSize, layout("V2").layoutInput.style.fontSize)
        assertEquals(typography.titleMedium.fontSize, layout("A").layoutInput.style.fontSize)
        assertEquals(typography.bodyLarge.fontSize, layout("desc").layoutInput.style.fontSize)
    }

    @Test fun collapseShowsContentOnlyWhileOpen() {
        rule.setContent { VisaTheme { Column { VCollapse("Details") { Text("Inside") } } } }
        rule.onNodeWithText("Inside").assertDoesNotExist()
        rule.onNodeWithTag("VCollapse_icon_chevron_down", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Expand Details").performClick()
        rule.onNodeWithText("Inside").assertExists()
        rule.onNodeWithTag("VCollapse_icon_chevron_up", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Collapse Details").performClick()
        rule.onNodeWithText("Inside").assertDoesNotExist()
        rule.onNodeWithContentDescription("Expand Details").assertExists()
    }

    @Test fun collapseCanStartOpen() {
        rule.setContent { VisaTheme { VCollapse("Details", defaultOpen = true) { Text("Inside") } } }
        rule.onNodeWithText("Inside").assertExists()
        rule.onNodeWithContentDescription("Collapse Details").performClick()
        rule.onNodeWithText("Inside").assertDoesNotExist()
    }

    @Test fun listItemShowsTextsAndIconsAndClicks() {
        var clicks = 0
        rule.setContent {
            VisaTheme {
                VListItem(
                    "Title", description = "Desc", overlineDescription = "OVER",
                    supportingContent = { Text("Ignored") },
                    leadingIcon = VIcons.Info, leadingIconDescription = "lead",
                    trailingIcon = VIcons.Info, trailingIconDescription = "trail",
                    onClick = { clicks++ },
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

    @Test fun listItemWithoutOnClickOrDividerHasNeither() {
        rule.setContent {
            VisaTheme { VListItem("Plain", divider = false, leadingContent = { Text("L") }, trailingContent = { Text("T") }) }
        }
        rule.onNodeWithTag("VListItem_list").assertHasNoClickAction()
        rule.onNodeWithText("L", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("T", useUnmergedTree = true).assertExists()
        rule.onAllNodesWithTag("VDivider").assertCountEquals(0)
    }

    @Test fun highlightChoosesHeadlineAndSupportingColors() {
        val colors = mutableMapOf<String, Color>()
        var onPrimary = Color.Unspecified
        rule.setContent {
            VisaTheme {
                onPrimary = MaterialTheme.colorScheme.onPrimary
                Column {
                    ListItemHighlight.entries.forEach { h ->
                        VListItem(
                            headlineContent = { colors["${h}head"] = LocalContentColor.current },
                            supportingContent = { colors["${h}sup"] = LocalContentColor.current },
                            highlight = h,
                        )
                    }
                }
            }
        }
        rule.waitForIdle()
        assertEquals(onPrimary, colors["SOLIDhead"])
        assertEquals(onPrimary.opacityStrong(), colors["SOLIDsup"])
        assertEquals(DefaultColorPalette.BLACK, colors["FADEDhead"])
        assertEquals(DefaultColorPalette.BLACK.opacityStrong(), colors["FADEDsup"])
        assertTrue(colors["NONEhead"] != onPrimary && colors["NONEhead"] != DefaultColorPalette.BLACK)
    }

    @Test fun dividerPaddingAppliesAboveAndBelow() {
        rule.setContent { VisaTheme { Column(Modifier.testTag("col")) { VDivider(padding = 8.dp) } } }
        rule.onNodeWithTag("col").assertHeightIsEqualTo(DividerDefaults.Thickness + 16.dp)
        assertEquals(8.dp, rule.onNodeWithTag("VDivider").getBoundsInRoot().top)
    }

    @Test fun iconDescriptionIsExposedAndNullMarksItDecorative() {
        rule.setContent {
            VisaTheme {
                Column {
                    VIcon(VIcons.Info, "Info", Modifier.testTag("vector"))
                    VIcon(painterResource(R.drawable.icon_error), null, Modifier.testTag("painter"))
                }
            }
        }
        rule.onNodeWithTag("vector").assertContentDescriptionEquals("Info")
        rule.onNodeWithTag("painter").assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
    }

    private fun bounds(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getBoundsInRoot()

    private fun layout(text: String): TextLayoutResult {
        val results = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first()
    }
}
