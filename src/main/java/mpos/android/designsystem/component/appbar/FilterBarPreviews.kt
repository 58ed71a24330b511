/*
 * Previews VFilterBar with seven labelled chips and a selection state, plus a text line below that
 * reads the same state. The chip map and one remembered MutableState are both handed to
 * VFilterBar, and the label reads that same state object rather than a copy.
 */
package mpos.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * The callback parameter has a default value so the preview tooling can call this function with no
 * arguments.
 */
@ThemePreview
@Composable
private fun FilterBarPreview(
    onClickCallback: () -> Unit = {},
) {
    // All seven chips share one callback; the default {} gives each chip a no-op handler.
    val filterItems = mapOf<String, () -> Unit>(
        "All" to onClickCallback,
        "Summary" to onClickCallback,
        "Sales" to onClickCallback,
        "Tips" to onClickCallback,
        "Refunds" to onClickCallback,
        "Other" to onClickCallback,
        "Hidden chip" to onClickCallback
    )
    // mapOf keeps insertion order, so first() picks "All" as the initial selection; first() would
    // throw on an empty map, but this map has seven entries.
    val selectedItem = remember { mutableStateOf(filterItems.entries.first().key) }
    VisaTheme {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    VFilterBar(
                        chips = filterItems,
                        state = selectedItem,
                    )
                    Text(
                        text = "Filter: ${selectedItem.value}",
                        modifier = Modifier.padding(DefaultDimensions.SPACING.container),
                    )
                },
            )
        }
    }
}
