/*
 * Previews VNotificationBar in three forms: the plain case, the Warning and Critical variants with
 * a battery icon, and a bar with two action buttons. The first preview stacks three bars in a
 * padded column. The second wraps a single bar in a Surface.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Battery1Bar
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun NotificationBarPreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only a message is given, so the variant and icon fall back to the defaults
            // VNotificationBar declares.
            VNotificationBar(
                message = "Low battery",
            )
            VNotificationBar(
                message = "Low battery",
                icon = Icons.Filled.Battery1Bar,
                variant = NotificationBarVariant.Warning,
            )
            VNotificationBar(
                message = "Battery critical",
                icon = Icons.Filled.Battery1Bar,
                variant = NotificationBarVariant.Critical,
            )
        }
    }
}

/**
 * Both actions default to empty lambdas, so the preview renders without arguments and pressing a
 * button does nothing.
 */
@ThemePreview
@Composable
private fun NotificationBarWithActionButtonsPreview(
    action1 : () -> Unit = {},
    action2 : () -> Unit = {}
) {
    VisaTheme {
        Surface {
            // The map pairs each string with its callback. The keys must differ, because mapOf
            // keeps only the last entry for a repeated key.
            VNotificationBar(
                message = "Low battery",
                icon = Icons.Filled.Battery1Bar,
                actions = mapOf(
                    "Action 1" to action1,
                    "Action 2" to action2
                )
            )
        }
    }
}
