/*
 * Renders a paged list in Compose as one of four states: an error message, a full-screen spinner,
 * an empty placeholder, or a scrolling LazyColumn of the caller's items. While the list is shown,
 * a derived state watches the last visible item's index. A LaunchedEffect keyed on that state
 * calls onLoadMore when the user nears the end, unless paging is disabled or a page is already
 * loading. With paging enabled, a trailing keyed item is appended that shows a spinner while
 * isLoadingMore is true, and that item counts toward the end threshold.
 */
package mpos.android.designsystem.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.component.status.VSpinner
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.obfuscated.withScrollbar
import mpos.android.designsystem.theme.DefaultDimensions

/**
 * The caller owns the items and all loading flags; this composable only reads them and asks for
 * more data through onLoadMore.
 */
@Composable
fun <T : Any> VLazyLayout(
    items: List<T>,
    itemKey: (T) -> Any,
    itemContent: @Composable (item: T) -> Unit,
    isLoadingEnabled: Boolean = true,
    onLoadMore: () -> Unit = {},
    isError: Boolean = false,
    isLoading: Boolean = false,
    isLoadingMore: Boolean = false,
    loadingBuffer: Int = 1,
    listState: LazyListState = rememberLazyListState(),
) {

    // True once the last visible item comes within the loading buffer of the list end
    val isListBottom by remember {
        derivedStateOf {
            // The extra 1 when paging is on covers the trailing spinner item, which is included in
            // totalItemsCount.
            val buffer = if (isLoadingEnabled) 2 else 1
            // Example: 20 items plus the spinner gives 21 in total; with loadingBuffer 1 the
            // threshold is 21-1-2=18, so the flag turns true once index 18 is visible; index 0
            // never counts, even when it is the last visible item.
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { it.index != 0 && it.index >= listState.layoutInfo.totalItemsCount - loadingBuffer - buffer }
                ?: false
        }
    }

    // Runs on first composition and again only when the flag changes, so staying at the bottom
    // does not repeat onLoadMore.
    LaunchedEffect(isListBottom) {
        if (isLoadingEnabled && isListBottom && !isLoadingMore) onLoadMore()
    }

    when {
        // Checked in order, so an error hides loading and loading hides the empty state.
        isError -> VLazyLayoutError()
        isLoading -> VLazyLayoutLoading()
        items.isEmpty() -> VLazyLayoutEmpty()
        else -> LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .withScrollbar(listState),
        ) {
            items(items = items, key = itemKey) { itemContent(it) }
            // LazyColumn keys must be unique, so itemKey must never return "loadingSpinner".
            if (isLoadingEnabled) item(key = "loadingSpinner") {
                VLazyLayoutLoadingItem(
                    showLoadingSpinner = isLoadingMore,
                )
            }
        }
    }
}

/**
 * Trailing item of [VLazyLayout]: a spinner while more items load, otherwise an empty item.
 */
@Composable
private fun VLazyLayoutLoadingItem(showLoadingSpinner: Boolean) {
    // When no spinner is shown, the item stays in place with no content.
    if (showLoadingSpinner) {
        VSpinner()
    }
}

@Composable
private fun VLazyLayoutError() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Equal weights above and below center the text vertically.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = get(VLazyLayoutTranslations.ERROR_MSG),
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun VLazyLayoutLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // Takes a quarter of the available size.
        VSpinner(
            modifier = Modifier
                .fillMaxSize(0.25f)
                .align(Alignment.CenterHorizontally)
                .testTag("VLazyLayout_loadingList"),
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun VLazyLayoutEmpty() {
    Row(
        modifier = Modifier
            .fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The icon's end padding spaces it from the message in the centered row.
        VIcon(
            modifier = Modifier
                .size(60.dp)
                .padding(end = DefaultDimensions.SPACING.element),
            imageVector = Icons.AutoMirrored.Filled.List,
            contentDescription = null,
        )
        Text(
            text = get(VLazyLayoutTranslations.EMPTY_MSG),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
