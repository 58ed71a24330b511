/*
 * Robolectric Compose tests for VLazyLayout: rendering items, calling onLoadMore as the list nears
 * its end, and suppressing that call while more is loading or when loading is disabled. Other
 * cases check the choice among the error, loading and empty views. A shared counter records
 * onLoadMore calls. A paged list of fixed-height items lets scrolling to an index decide exactly
 * which items are visible.
 */
package mpos.android.designsystem.layout

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LazyLayoutTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * JUnit creates a new instance for each test, so the count starts at zero every time.
     */
    private var loads = 0
    /**
     * Finds the list as the node that supports scrolling to an index.
     */
    private val list get() = rule.onNode(hasScrollToIndexAction())

    @Test fun showsItemsAndAsksForMoreAtTheEnd() {
        rule.setContent {
            VisaTheme { VLazyLayout((0 until 30).toList(), { it }, { Text("Item $it") }, onLoadMore = { loads++ }) }
        }
        rule.onNodeWithText("Item 0").assertExists()
        rule.runOnIdle { assertEquals(0, loads) }
        list.performScrollToNode(hasText("Item 29"))
        rule.runOnIdle { assertEquals(1, loads) }
    }

    /** Ten items, each one viewport high: the item scrolled to is the last visible one. */
    private fun setPagedList(isLoadingMore: Boolean = false, isLoadingEnabled: Boolean = true) = rule.setContent {
        VisaTheme {
            Box(Modifier.height(100.dp)) {
                VLazyLayout(
                    items = (0 until 10).toList(), itemKey = { it },
                    itemContent = { Text("Item $it", Modifier.height(100.dp)) },
                    onLoadMore = { loads++ }, isLoadingMore = isLoadingMore, isLoadingEnabled = isLoadingEnabled,
                )
            }
        }
    }

    private fun loadsAfterScrollTo(index: Int): Int {
        list.performScrollToIndex(index)
        // Read on the UI thread once composition is idle, so any load triggered by the scroll has
        // been counted.
        return rule.runOnIdle { loads }
    }

    @Test fun loadMoreFiresOnceWithinTheBufferOfTheEnd() {
        setPagedList()
        assertEquals(0, loadsAfterScrollTo(7))
        // At index 7 the last two items are still unseen and nothing fires. Index 8 fires once,
        // and index 9 does not fire again.
        assertEquals(1, loadsAfterScrollTo(8))
        assertEquals(1, loadsAfterScrollTo(9))
    }

    @Test fun noLoadMoreWhileLoadingMoreAndSpinnerShows() {
        setPagedList(isLoadingMore = true)
        assertEquals(0, loadsAfterScrollTo(10))
        rule.onNodeWithTag("VSpinner").assertExists()
    }

    @Test fun noLoadMoreWhenLoadingIsDisabled() {
        setPagedList(isLoadingEnabled = false)
        assertEquals(0, loadsAfterScrollTo(9))
    }

    @Test fun errorWinsOverLoadingWhichWinsOverEmpty() {
        var isError by mutableStateOf(true)
        var isLoading by mutableStateOf(true)
        var items by mutableStateOf(listOf(1))
        rule.setContent {
            VisaTheme { VLazyLayout(items, { it }, { Text("Item $it") }, isError = isError, isLoading = isLoading) }
        }
        rule.onNodeWithText("Something went wrong").assertExists()
        rule.onNodeWithText("Item 1").assertDoesNotExist()
        // Clearing the error shows the loading placeholder even though an item exists.
        isError = false
        rule.onNodeWithTag("VLazyLayout_loadingList").assertExists()
        isLoading = false
        // With neither error nor loading, an empty list shows the empty message.
        items = emptyList()
        rule.onNodeWithText("No items").assertExists()
    }
}
