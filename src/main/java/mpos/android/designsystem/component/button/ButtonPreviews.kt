/*
 * Renders this package's Button twice in one padded row, enabled then disabled, inside the
 * design-system theme so both render under it. The empty click lambdas are there only to satisfy
 * onClick, and no state is kept.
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
private fun ButtonPreview() {
    VisaTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Button(onClick = { }) { Text("Button") }

            // The fixed 16dp gap keeps the two buttons apart so the disabled look can be compared
            // with the enabled one.
            Spacer(modifier = Modifier.width(16.dp))

            Button(onClick = { }, enabled = false) { Text("Button") }
        }
    }
}
