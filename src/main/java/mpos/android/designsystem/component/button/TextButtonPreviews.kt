/*
 * Shows TextButton enabled and disabled in one padded row under the design-system theme. It uses
 * the same 16dp padding and gap as the other button previews, so the three button styles can be
 * compared directly.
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
private fun TextButtonPreview() {
    VisaTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = { }) { Text("Text button") }

            Spacer(modifier = Modifier.width(16.dp))

            // Setting enabled to false with an empty onClick shows only the disabled appearance,
            // because a click would do nothing in either state.
            TextButton(
                onClick = { },
                enabled = false,
            ) { Text("Text button") }
        }
    }
}
