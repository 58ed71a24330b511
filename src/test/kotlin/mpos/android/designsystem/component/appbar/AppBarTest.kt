/*
 * Robolectric Compose tests for the top app bar, the back bar and the filter bar, each rendered
 * inside the library theme. Each test appends a name to calls from every callback, then compares
 * the whole list, so both which callbacks ran and their order are checked. Back presses come
 * either from clicking the "Go back" icon or from the activity's back dispatcher.
 */
package mpos.android.designsystem.component.appbar

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBarTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val calls = mutableListOf<String>()

    /**
     * Sends back through the activity's OnBackPressedDispatcher, the same route as a hardware
     * back, so it only reaches a bar that registered a back callback.
     */
    private fun systemBack() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test fun topAppBarTitleBackAndActions() {
        rule.setContent {
            VisaTheme {
                VTopAppBar(title = "Orders", onBackHandler = { calls += "back" }, actions = {
                    VActionIcon(Icons.Filled.Delete) { calls += "delete" }
                })
            }
        }
        rule.onNodeWithText("Orders").assertExists()
        rule.onNodeWithContentDescription("Go back").performClick()
        systemBack()
        // onNode needs exactly one match, so this relies on the delete action being the only
        // clickable node without the "Go back" description.
        rule.onNode(hasClickAction() and !hasContentDescription("Go back")).performClick()
        // The icon click and the system back each call onBackHandler once, and only then the
        // action runs.
        assertEquals(listOf("back", "back", "delete"), calls)
    }

    @Test fun noBackHandlerNoBackIconNorSystemBack() {
        rule.setContent {
            VisaTheme {
                VTopAppBar(title = "A")
                VTopBackBar(title = "B", navigationIcon = { Text("nav") })
            }
        }
        rule.onNodeWithContentDescription("Go back").assertDoesNotExist()
        // With no back handler, the caller's navigationIcon is shown in place of the back icon.
        rule.onNodeWithText("nav").assertExists()
        // Neither bar without a handler may leave an enabled back callback on the dispatcher.
        rule.runOnIdle { assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks()) }
    }

    @Test fun topBackBarCallsCurrentHandlerAndReplacesNavigationIcon() {
        // Kept in snapshot state so reassigning it recomposes the bar; the expected list shows
        // both the system back and the icon click use the newer lambda.
        var handler by mutableStateOf({ calls += "first" })
        rule.setContent {
            VisaTheme { VTopBackBar(title = "Refund", onBackHandler = handler, navigationIcon = { Text("nav") }) }
        }
        rule.onNodeWithText("Refund").assertExists()
        // A handler makes the bar show its own back icon instead of the given navigationIcon.
        rule.onNodeWithText("nav").assertDoesNotExist()
        rule.onNodeWithContentDescription("Go back").performClick()
        handler = { calls += "second" }
        systemBack()
        rule.onNodeWithContentDescription("Go back").performClick()
        assertEquals(listOf("first", "second", "second"), calls)
    }

    @Test fun filterBarSelectsChipBeforeCallback() {
        val state = mutableStateOf("")
        rule.setContent {
            VisaTheme { VFilterBar(mapOf("All" to { calls += "All" }, "Sales" to { calls += "Sales:${state.value}" }), state = state) }
        }
        rule.onNodeWithText("Sales").performClick()
        rule.onNodeWithText("Sales").assertIsSelected()
        rule.onNodeWithText("All").assertIsNotSelected()
        // "Sales:Sales" shows that state already held the chip label when its callback ran.
        assertEquals(listOf("Sales:Sales"), calls)
    }

    @Test fun filterBarStartsOnTheFirstChip() {
        // With no state passed, the first key in map order starts selected; mapOf keeps insertion
        // order.
        rule.setContent { VisaTheme { VFilterBar(chips = mapOf("All" to {}, "Tips" to {})) } }
        rule.onNodeWithText("All").assertIsSelected()
        rule.onNodeWithText("Tips").assertIsNotSelected()
    }
}
