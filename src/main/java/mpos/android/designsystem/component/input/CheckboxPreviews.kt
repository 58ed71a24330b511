/*
 * Renders VCheckbox in three states in one padded column under the design-system theme. The first
 * two keep their checked flag in remembered state that their callbacks write back, and the third
 * is fixed with enabled off.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun CheckboxPreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {
            // Each flag is held by remember so it survives recomposition; without it, a click
            // would write a value that is reset to its start on the next redraw.
            var checkbox1Checked by remember { mutableStateOf(false) }
            // Starting this one at true means the first frame shows both the unchecked and the
            // checked look.
            var checkbox2Checked by remember { mutableStateOf(true) }
            var checkboxEnabled by remember { mutableStateOf(false) }

            VCheckbox(
                checked = checkbox1Checked,
                onCheckedChange = { checkbox1Checked = it },
            )
            VCheckbox(
                checked = checkbox2Checked,
                onCheckedChange = { checkbox2Checked = it },
            )
            // checkboxEnabled is never changed, so this box always renders disabled and unchecked.
            VCheckbox(
                checked = false,
                onCheckedChange = {},
                enabled = checkboxEnabled,
            )
        }
    }
}
