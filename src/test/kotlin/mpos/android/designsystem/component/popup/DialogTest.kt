/*
 * Renders VDialog inside VisaTheme under Robolectric, finds its parts by text, content description
 * or test tag, clicks its buttons, and reads local counters that the callbacks bump. Counters are
 * read inside runOnIdle, so click handling has settled first. The second test switches between two
 * VDialog calls with a mutableStateOf flag, so one setContent covers both the default-argument
 * case and the case with a confirm callback and a custom body.
 */
package mpos.android.designsystem.component.popup

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogTest {
    /**
     * The rule hosts a ComponentActivity, and setContent can be called only once per test, which
     * is why the second test swaps dialogs through state.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun dialogShowsItsPartsAndButtonsCallBack() {
        // Both counters are compared as one pair, so a single assertion shows that a click fired
        // one callback and not the other.
        var confirmed = 0
        var dismissed = 0
        rule.setContent {
            VisaTheme {
                VDialog(
                    title = "Delete item",
                    description = "This cannot be undone",
                    icon = Icons.Filled.Check,
                    iconDescription = "Warning icon",
                    confirmButtonText = "Delete",
                    cancelButtonText = "Keep",
                    onConfirm = { confirmed++ },
                    onDismiss = { dismissed++ },
                )
            }
        }
        rule.onNodeWithText("Delete item").assertExists()
        rule.onNodeWithText("This cannot be undone").assertExists()
        rule.onNodeWithContentDescription("Warning icon").assertExists()
        rule.onNodeWithText("Delete").performClick()
        // Clicking "Delete" fires only onConfirm, giving the pair 1 to 0.
        rule.runOnIdle { assertEquals(1 to 0, confirmed to dismissed) }
        rule.onNodeWithText("Keep").performClick()
        // "Keep" fires only onDismiss, so the pair moves from 1 to 0 to 1 to 1.
        rule.runOnIdle { assertEquals(1 to 1, confirmed to dismissed) }
    }

    @Test fun buttonsFallBackToDefaultsAndConfirmNeedsItsCallback() {
        var confirmed = 0
        var dismissed = 0
        // The flag starts false, so the first composition shows the dialog without onConfirm.
        val withConfirm = mutableStateOf(false)
        rule.setContent {
            VisaTheme {
                if (withConfirm.value) {
                    VDialog(onConfirm = { confirmed++ }, onDismiss = { dismissed++ }) { Text("Custom body") }
                } else {
                    // A title of null and a confirmButtonText are given, but no onConfirm.
                    VDialog(title = null, confirmButtonText = "OK", onDismiss = { dismissed++ })
                }
            }
        }
        // confirmButtonText alone adds no button; cancel is labelled "Cancel" by default.
        rule.onNodeWithText("OK").assertDoesNotExist()
        // The tag check shows that no confirm button exists under any label, not just under "OK".
        rule.onNodeWithTag("VTextButton_confirm").assertDoesNotExist()
        // A cancel button carries its tag even when no cancelButtonText is passed.
        rule.onNodeWithTag("VTextButton_cancel").performClick()
        rule.runOnIdle { assertEquals(1, dismissed) }

        // The flag is flipped inside runOnIdle so the recomposition to the second VDialog happens
        // on the UI side before the next query.
        rule.runOnIdle { withConfirm.value = true }
        rule.onNodeWithText("Custom body").assertExists()
        // With no button texts passed, the labels default to "Confirm" and "Cancel".
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Cancel").performClick()
        // dismissed is 2 because the first half of the test already counted one cancel click.
        rule.runOnIdle { assertEquals(1 to 2, confirmed to dismissed) }
    }
}
