/*
 * Maps four message kinds to the accent color, tinted background and icon that a message is drawn
 * with. All three getters are composable, so they can only be read during composition. NEUTRAL and
 * ERROR take their colors from the current MaterialTheme color scheme, while SUCCESS and WARNING
 * use fixed DefaultColorPalette colors.
 */
package mpos.android.designsystem.constant

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import mpos.android.designsystem.R
import mpos.android.designsystem.theme.DefaultColorPalette

enum class MessageType {
    NEUTRAL,
    ERROR,
    SUCCESS,
    WARNING;

    /**
     * For NEUTRAL and ERROR this follows whichever colorScheme the surrounding MaterialTheme
     * supplies, so those two change with the theme. SUCCESS and WARNING stay the same in every
     * theme.
     */
    val accentColor: Color
        @Composable
        @ReadOnlyComposable
        get() = when (this) {
            NEUTRAL -> MaterialTheme.colorScheme.onSurface
            ERROR -> MaterialTheme.colorScheme.error
            SUCCESS -> DefaultColorPalette.GREEN
            WARNING -> DefaultColorPalette.ORANGE
        }

    val backgroundColor: Color
        @Composable
        @ReadOnlyComposable
        get() = when (this) {
            // The message text is always black, so a neutral bar tints the surface as ERROR does.
            NEUTRAL -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.10f)
            // This is the ERROR accent color at 10% alpha, so the bar gets a pale red tint over
            // whatever lies beneath it.
            ERROR -> MaterialTheme.colorScheme.error.copy(alpha = 0.10f)
            SUCCESS -> DefaultColorPalette.LIGHT_GREEN
            WARNING -> DefaultColorPalette.LIGHT_YELLOW
        }

    val icon: ImageVector
        /**
         * This getter is composable because ERROR's vector comes from a drawable resource through
         * vectorResource. The other three come from the Material icon set.
         */
        @Composable
        get() = when (this) {
            NEUTRAL -> Icons.Outlined.Info
            ERROR -> ImageVector.vectorResource(R.drawable.icon_error)
            SUCCESS -> Icons.Outlined.CheckCircle
            WARNING -> Icons.Filled.WarningAmber
        }
}
