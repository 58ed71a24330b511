/*
 * Tests VBadge, VNotificationBar and VSpinner under Robolectric. The first test checks the test
 * tags, texts and action-button clicks that callers control. The second turns on debug inspector
 * info so it can read each badge's background modifier and compare it with a custom colour scheme.
 * The third counts clickable and text nodes for a bar without actions and for spinners with a null
 * or empty message.
 */
package mpos.android.designsystem.component.status

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onChild
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mpos.android.designsystem.constant.BadgeState
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusComponentsTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Matches any node where the Text semantics property is set, whatever its value, so an empty
     * string still counts as a text node.
     */
    private val hasText = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    @Test fun badgeBarAndSpinnerShowWhatTheCallerPassed() {
        val clicks = mutableListOf<String>()
        rule.setContent {
            VisaTheme {
                Column {
                    VBadge(BadgeState.POSITIVE)
                    VBadge(BadgeState.NEGATIVE, text = "Card Declined")
                    VNotificationBar(
                        text = "Low battery",
                        icon = Icons.Filled.Info,
                        iconDescription = "Battery",
                        actionButtons = mapOf("Retry" to { clicks += "Retry" }, "Dismiss" to { clicks += "Dismiss" }),
                    )
                    VSpinner(message = "Loading")
                }
            }
        }
        // The two tags show how they are built: a badge with no text gets VBadge_positive and the
        // label "Positive", while the text "Card Declined" adds the suffix _card-declined. In both
        // cases the text sits on the tagged node's child.
        rule.onNodeWithTag("VBadge_positive").onChild().assertTextEquals("Positive")
        rule.onNodeWithTag("VBadge_negative_card-declined").onChild().assertTextEquals("Card Declined")
        rule.onNodeWithTag("VNotificationBar").assertExists()
        rule.onNodeWithText("Low battery").assertExists()
        rule.onNodeWithContentDescription("Battery").assertExists()
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNodeWithText("Retry").performClick()
        // The list holds the clicks in the order they were made, Dismiss first, which shows that
        // each button ran only its own callback.
        assertEquals(listOf("Dismiss", "Retry"), clicks)
        // Buttons keep the map's order, left to right.
        assertTrue(
            rule.onNodeWithTag("VTextButton_retry").getBoundsInRoot().right <=
                rule.onNodeWithTag("VTextButton_dismiss").getBoundsInRoot().left
        )
        rule.onNodeWithTag("VSpinner").assertExists()
        rule.onNodeWithText("Loading").assertExists()
    }

    @Test fun badgeColourFollowsItsState() {
        // isDebugInspectorInfoEnabled is global, so it is turned on here to let modifiers keep
        // their inspector name and value, and it is reset in finally so that other tests do not
        // run with it on.
        isDebugInspectorInfoEnabled = true
        try {
            rule.setContent {
                // Three distinct colours, so each badge state can be matched to one colour.
                VisaTheme(colorScheme = VisaColorScheme(
                    approvedStateColor = Color.Green,
                    declinedErrorStateColor = Color.Red,
                    preAuthorizedStateColor = Color.Blue,
                )) {
                    // One badge is composed for every BadgeState entry, and the assertions then
                    // check positive, negative and neutral.
                    Column { BadgeState.entries.forEach { VBadge(it) } }
                }
            }
            assertEquals(Color.Green, badgeColour("VBadge_positive"))
            assertEquals(Color.Red, badgeColour("VBadge_negative"))
            assertEquals(Color.Blue, badgeColour("VBadge_neutral"))
        } finally {
            isDebugInspectorInfoEnabled = false
        }
    }

    /**
     * Finds the clickable node under the badge's tag in the unmerged tree, takes its modifiers,
     * and picks the first inspectable one named "background", whose valueOverride is cast to
     * Color. It throws if there is no such modifier or if the value is not a Color.
     */
    private fun badgeColour(tag: String): Color =
        rule.onNode(hasClickAction() and hasAnyAncestor(hasTestTag(tag)), useUnmergedTree = true)
            .fetchSemanticsNode().layoutInfo.getModifierInfo().map { it.modifier }
            .filterIsInstance<InspectableValue>().first { it.nameFallback == "background" }
            .valueOverride as Color

    @Test fun barWithoutActionsHasNoButtonsAndOnlyANullSpinnerMessageHasNoText() {
        rule.setContent {
            VisaTheme {
                Column {
                    VNotificationBar(text = "Offline", icon = Icons.Filled.Info)
                    VSpinner()
                    VSpinner(message = "")
                }
            }
        }
        // There are no click actions at all: a bar without actionButtons adds no buttons, and the
        // spinners add none either.
        rule.onAllNodes(hasClickAction()).assertCountEquals(0)
        // The bar's text and the empty message; a null message adds no text.
        rule.onAllNodes(hasText).assertCountEquals(2)
        // Both spinners carry the VSpinner tag, whatever their message.
        rule.onAllNodesWithTag("VSpinner").assertCountEquals(2)
    }
}
