/*
 * Tests that VBottomSheet shows its content only after the caller sets showBottomSheet, and that a
 * dismiss request reaches onDismissRequest. Visibility is held in remembered state: a VButton sets
 * it to true, and the dismiss callback counts the call and sets it back to false. The test
 * dismisses the sheet through the Dismiss semantics action, waits for idle, and expects one
 * callback with the content's tagged column gone.
 */
package mpos.android.designsystem.component.modal

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The opt-in covers the experimental Material 3 API that VBottomSheet builds on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun sheetShowsContentWhenAskedAndDismissCallsBack() {
        var dismissals = 0
        rule.setContent {
            VisaTheme {
                // The sheet is shown only while this state is true, and the dismiss callback sets
                // it back to false.
                var show by remember { mutableStateOf(false) }
                Column {
                    VButton(title = "Open", onClick = { show = true })
                    VBottomSheet(showBottomSheet = show, onDismissRequest = { dismissals++; show = false }) {
                        Text("Sheet body")
                    }
                }
            }
        }
        // Before Open is clicked, the sheet content must not be composed at all.
        rule.onNodeWithText("Sheet body").assertDoesNotExist()
        rule.onNodeWithText("Open").performClick()
        // The default tag sits on the column around the caller's content.
        rule.onNode(hasText("Sheet body") and hasAnyAncestor(hasTestTag("VBottomSheet_content"))).assertExists()

        // The node that exposes the Dismiss action is found by that key alone, and the action is
        // run on it as a swipe or scrim tap would.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))
            .performSemanticsAction(SemanticsActions.Dismiss)
        // The test waits for idle so that the callback and the recomposition with show = false
        // finish before the checks.
        rule.waitForIdle()
        assertEquals(1, dismissals)
        // The test expects the content's tagged column to be gone once show is false.
        rule.onNodeWithTag("VBottomSheet_content").assertDoesNotExist()
    }
}
