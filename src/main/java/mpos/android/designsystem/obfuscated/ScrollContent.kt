/*
 * Fills its space with a vertical lazy list of text rows, padded by the caller's insets and spaced
 * by the stacked spacing dimension; the test tag lets UI tests locate the list.
 */
package mpos.android.designsystem.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import mpos.android.designsystem.theme.DefaultDimensions

@Composable
fun ScrollContent(
    innerPadding: PaddingValues,
) {
    val items = 1..100
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("ScrollContent_node"),
        contentPadding = innerPadding,
        verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.stacked)
    ) {
        addScrollItems(items, this)
    }
}

private fun addScrollItems(
    items: IntRange,
    lazyListScope: LazyListScope) {
    // Only the range's size is used: its 100 values become indices 0 to 99, labelled 1 to 100.
    lazyListScope.items(items.count()) { item ->
        ListItemText.ListItemLabel(this, item)
    }
}
