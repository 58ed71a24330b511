/*
 * Draws a horizontally scrolling row of single-select filter chips, one per map entry in iteration
 * order. The selected label lives in a MutableState that the caller can pass in and read; by
 * default it starts at the first key, or an empty string when the map is empty. A tap first stores
 * the chip's key in that state and then runs the chip's own callback. The preview shares one state
 * between the bar and a text line to show the current selection.
 */
package mpos.android.designsystem.component.appbar

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions.SPACING
import mpos.android.designsystem.theme.VisaTheme

/**
 * Common filter bar using [FilterChip] with color scheme and location consistency.
 *
 * @param chips Map of chips with label keys and callback values for each chip's `onClick`.
 * @param state State of the currently selected filter.
 */
@Composable
fun VFilterBar(
    chips: Map<String, () -> Unit>,
    modifier: Modifier = Modifier,
    state: MutableState<String> = remember { mutableStateOf(chips.entries.firstOrNull()?.key ?: "") },
    enabled: Boolean = true,
) {
    // The row builds its own Modifier, so the caller's modifier is applied to each chip rather
    // than to the row.
    Row(
        modifier = Modifier
            .padding(start = SPACING.container)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(SPACING.minimum),
        verticalAlignment = Alignment.Top,
    ) {
        // A chip is selected only while its key equals the state value, so a value that matches no
        // key leaves every chip unselected.
        chips.forEach { (key, onClick) ->
            FilterChip(
                selected = (key == state.value),
                onClick = {
                    state.value = key
                    onClick()
                },
                label = { Text(text = key) },
                modifier = when (key) {
                    // Map keys are unique, so only the last chip gets end padding, which mirrors
                    // the row's start padding once scrolled to the end. With an empty map this
                    // branch never runs, so last() is never called.
                    chips.entries.last().key -> modifier.padding(end = SPACING.container)
                    else -> modifier
                },
                enabled = enabled,
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.primary,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                ),
            )
        }
    }
}

@ThemePreview
@Composable
private fun FilterBarPreview(onClickCallback: () -> Unit = {}) {
    val chips = mapOf(
        "All" to onClickCallback,
        "Summary" to onClickCallback,
        "Sales" to onClickCallback,
        "Tips" to onClickCallback,
        "Refunds" to onClickCallback,
        "Other" to onClickCallback,
        "Hidden chip" to onClickCallback,
    )
    // The state is hoisted here so the text below can read the same value the bar writes.
    val state = remember { mutableStateOf(chips.entries.first().key) }

    VisaTheme {
        Surface {
            Column(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
                VFilterBar(chips = chips, state = state)

                Text(
                    modifier = Modifier.padding(all = SPACING.container),
                    text = "Filter: ${state.value}",
                )
            }
        }
    }
}
