/*
 * Tests FeedbackBarState. host composes the state from rememberVFeedbackBarState together with its
 * Host. The tests call show and dismiss inside runOnIdle and find each bar by the tag
 * "VFeedbackBar_<type>_<message>". They cover every MessageType, closing through the bar's
 * clickable node, replacing one bar with another, and a custom icon.
 */
package mpos.android.designsystem.helper.state

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mpos.android.designsystem.constant.MessageType
import mpos.android.designsystem.data.PopupMessage
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackBarStateTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assigned during composition, so it can be used only after host() has run.
     */
    private lateinit var state: FeedbackBarState

    private fun host() = rule.setContent {
        VisaTheme {
            // The remember function returns a state wrapper, and .value unwraps it.
            state = rememberVFeedbackBarState().value
            state.Host()
        }
    }

    @Test fun messageOfEachTypeShowsAndCloseDismisses() {
        host()
        MessageType.entries.forEach { type ->
            val tag = "VFeedbackBar_${type.name}_msg$type"
            rule.runOnIdle { state.show(PopupMessage("msg$type", type, null)) }
            rule.onNode(hasText("msg$type") and hasAnyAncestor(hasTestTag(tag))).assertExists()
            // The only clickable node inside the bar closes it.
            rule.onNode(hasClickAction() and hasAnyAncestor(hasTestTag(tag))).performClick()
            rule.onNodeWithTag(tag).assertDoesNotExist()
        }
    }

    @Test fun showReplacesTheBarAndUsesTheMessagesOwnIcon() {
        host()
        rule.runOnIdle { state.show(PopupMessage("first", MessageType.ERROR, null)) }
        // The trailing lambda is the message's own icon composable.
        rule.runOnIdle { state.show(PopupMessage("second", MessageType.SUCCESS) { Text("own-icon") }) }
        // A second show replaces the first bar rather than stacking on it.
        rule.onNodeWithText("first").assertDoesNotExist()
        rule.onNodeWithTag("VFeedbackBar_SUCCESS_second").assertExists()
        rule.onNodeWithText("own-icon").assertExists()
        // dismiss() removes the current bar without a click.
        rule.runOnIdle { state.dismiss() }
        rule.onNodeWithText("second").assertDoesNotExist()
    }
}
