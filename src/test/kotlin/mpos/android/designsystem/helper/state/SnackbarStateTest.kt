/*
 * Tests SnackbarState. host composes the remembered state and its Host, and show opens a snackbar
 * with a dismiss action and Indefinite duration by default. Its listeners append "action:" or
 * "dismissed:" plus the message to events. The tests cover the action, dismissal, replacement,
 * ignoring an identical repeat, and putting a long action label on its own line.
 */
package mpos.android.designsystem.helper.state

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarStateTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var state: SnackbarState
    /**
     * Records listener calls in order, so each test can check which listener ran and when.
     */
    private val events = mutableListOf<String>()

    private fun host() = rule.setContent {
        VisaTheme {
            state = SnackbarState.rememberVSnackbarState().value
            state.Host()
        }
    }

    /**
     * Indefinite is the default, so a snackbar stays until the test acts and never times out.
     */
    private fun show(message: String, action: String? = null, duration: SnackbarDuration = SnackbarDuration.Indefinite) =
        rule.runOnIdle {
            state.show(
                message, action, withDismissAction = true, duration = duration,
                actionPerformedListener = { events += "action:$message" },
                actionDismissedListener = { events += "dismissed:$message" },
            )
        }

    @Test fun actionRunsItsListenerAndClosesTheSnackbar() {
        host()
        show("Item deleted", "Undo")
        // The tag is "VSnackbar_" plus the message lowercased with a hyphen for the space: "Item
        // deleted" becomes item-deleted.
        rule.onNodeWithTag("VSnackbar_item-deleted").assertExists()
        rule.onNodeWithText("Undo").performClick()
        rule.onNodeWithTag("VSnackbar_item-deleted").assertDoesNotExist()
        // The action reports only its action listener, not dismissed.
        rule.runOnIdle { assertEquals(listOf("action:Item deleted"), events) }
    }

    @Test fun dismissAndReplacementReportDismissed() {
        host()
        show("one")
        // The dismiss icon is found by its content description "Dismiss".
        rule.onNodeWithContentDescription("Dismiss").performClick()
        show("two")
        rule.onNodeWithText("two").assertExists()
        // Showing "three" while "two" is visible replaces it and reports "two" as dismissed.
        show("three")
        rule.onNodeWithText("three").assertExists()
        rule.onNodeWithText("two").assertDoesNotExist()
        rule.runOnIdle { state.dismiss() }
        rule.onNodeWithText("three").assertDoesNotExist()
        // Events arrive in order: a click, a replacement, then dismiss().
        rule.runOnIdle { assertEquals(listOf("dismissed:one", "dismissed:two", "dismissed:three"), events) }
    }

    @Test fun identicalSnackbarIsNotShownTwiceButAnyDifferenceIs() {
        host()
        show("same", "Go")
        // An identical repeat is ignored: there is still one node and no dismissed event.
        show("same", "Go")
        rule.onAllNodesWithTag("VSnackbar_same").assertCountEquals(1)
        rule.runOnIdle { assertEquals(emptyList<String>(), events) }
        // A different duration counts as a difference, so the snackbar is replaced and "same" is
        // reported dismissed once.
        show("same", "Go", SnackbarDuration.Long)
        rule.onNodeWithTag("VSnackbar_same").assertExists()
        rule.runOnIdle { assertEquals(listOf("dismissed:same"), events) }
        // A different action label also replaces it, so a second dismissed event follows.
        show("same", "Other")
        rule.runOnIdle { assertEquals(listOf("dismissed:same", "dismissed:same"), events) }
    }

    @Test fun actionLabelLongerThanTenCharactersGoesOnItsOwnLine() {
        host()
        // Shows a snackbar with the given label, which replaces the previous one. An action top at
        // or below the message bottom means the label is on its own line.
        fun actionBelowMessage(label: String): Boolean {
            show("msg-$label", label)
            val message = rule.onNodeWithText("msg-$label").getUnclippedBoundsInRoot()
            val action = rule.onNodeWithText(label).getUnclippedBoundsInRoot()
            return action.top >= message.bottom
        }
        // "TenLetters" has 10 characters and stays inline, while "ElevenChars" has 11 and goes
        // below.
        assertEquals(false, actionBelowMessage("TenLetters"))
        assertTrue(actionBelowMessage("ElevenChars"))
    }
}
