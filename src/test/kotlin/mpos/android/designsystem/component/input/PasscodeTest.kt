package mpos.android.designsystem.component.input

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val state = mutableStateOf("")
    private val completed = mutableListOf<String>()

    private fun show(inputSize: Int = 6, completeOnFullInput: Boolean = false) {
        rule.setContent {
            VisaTheme { VPasscode(state, { completed += it }, completeOnFullInput, inputSize) }
        }
    }

    private fun field() = rule.onNodeWithTag("VPasscode_textfield")
    private fun assertDots(active: Int, size: Int) = (1..size).forEach {
        val word = if (it <= active) "Active" else "Inactive"
        rule.onNodeWithTag("Passcode [$it]: $word", useUnmergedTree = true).assertExists()
    }

    @Test fun fullInputCompletesWithTheDigits() {
        show(inputSize = 4, completeOnFullInput = true)
        field().performTextInput("1234")
        assertEquals(listOf("1234"), completed)
        assertDots(4, 4)
    }

    @Test fun onlyDigitsUpToInputSizeAreTaken() {
        show()
        field().performTextInput("12")
        field().performTextInput("a")
        field().performTextInput("3-")
        assertEquals("12", state.value)
        assertDots(2, 6)
        field().assertContentDescriptionEquals("2 of 6 digits entered")
        field().performTextInput("3456")
        field().performTextInput("7")
        assertEquals("123456", state.value)
        assertDots(6, 6)
    }

    @Test fun completionFiresOnlyWhenTheLengthReachesInputSize() {
        show(inputSize = 4, completeOnFullInput = true)
        field().performTextInput("123")
        assertEquals(emptyList<String>(), completed)
        field().performTextInput("4")
        field().performTextInput("5")
        assertEquals(listOf("1234"), completed)
    }

    @Test fun withoutCompleteOnFullInputOnlyDoneCompletes() {
        show(inputSize = 4)
        field().performTextInput("1234")
        assertEquals(emptyList<String>(), completed)
        field().performImeAction()
        assertEquals(listOf("1234"), completed)
    }
}
