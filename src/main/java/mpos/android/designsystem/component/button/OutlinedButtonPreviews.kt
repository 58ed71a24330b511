/*
 * Previews OutlinedButton enabled and disabled side by side in a padded, vertically centred row
 * under the design-system theme. It is laid out the same way as the other button previews, so the
 * variants can be compared at equal spacing.
 */
package mpos.android.designsystem.component.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun OutlinedButtonPreview() {
    VisaTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButton(onClick = { }) { Text("Outlined button") }

            Spacer(modifier = Modifier.width(16.dp))

            // It uses the same label as the enabled button, so the only visible difference is the
            // disabled styling that comes from enabled = false.
            OutlinedButton(
                onClick = { },
                enabled = false,
            ) { Text("Outlined button") }
        }
    }
}
