/*
 * Previews BaseLayout inside SystemInterface with a header, a footer notification bar carrying an
 * icon, and a single line of body text. centerVertically is set to false for this layout.
 */
package mpos.android.designsystem.layout

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import mpos.android.designsystem.R
import mpos.android.designsystem.preview.PaxPreview
import mpos.android.designsystem.preview.content.SystemInterface

@PaxPreview
@Composable
private fun BaseLayoutPreview() = SystemInterface {
    // The header's trailing lambda does nothing, and the icon passes a null contentDescription,
    // which Compose treats as decorative and skips for accessibility.
    BaseLayout(
        header = { Header("Demo Header", null) { } },
        footer = {
            NotificationBar(
                message = "Tap or insert card",
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.worldwide_loyalty_24),
                        contentDescription = null
                    )
                }
            )
        },
        centerVertically = false
    ) {
        Text("Demo content")
    }
}
