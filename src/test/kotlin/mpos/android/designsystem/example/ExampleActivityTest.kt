/*
 * Launches ExampleActivity through the rule, which needs no setContent, then types into the field,
 * clicks Greet and checks the snackbar text.
 */
package mpos.android.designsystem.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {
    @get:Rule val rule = createAndroidComposeRule<ExampleActivity>()

    @Test fun typedNameShowsInTheSnackbar() {
        rule.onNodeWithText("Customer").assertExists()
        // The field is found by its label text "Name".
        rule.onNodeWithText("Name").performTextInput("Ada")
        rule.onNodeWithText("Greet").performClick()
        // The snackbar joins "Hello, " with the typed name.
        rule.onNodeWithText("Hello, Ada").assertExists()
    }
}
