/*
 * Shows one row label from a zero-based index, numbering from one: index 0 reads as item number 1.
 */
package mpos.android.designsystem.obfuscated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ListItemText {

    @Composable
    fun ListItemLabel(scope: LazyItemScope, item: Int) {
        Text(
            text = "- List item number ${item + 1}",
        )
    }
}
