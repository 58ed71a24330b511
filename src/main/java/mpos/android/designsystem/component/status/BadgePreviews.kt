/*
 * Shows VBadge in seven variants, first under the default theme and then under a custom colour
 * scheme, so the two previews can be compared. Each preview stacks the badges in a column with 8dp
 * padding and 8dp spacing. All badges share the same text, so only variant, icon and colours
 * differ between rows. Three of the badges carry an icon, to show the icon-plus-text layout beside
 * text-only badges.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun BadgePreview() {
    VisaTheme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No variant is passed, so this badge uses whatever default VBadge declares. The
            // Notifications icon shows an icon paired with text.
            VBadge(
                text = "Badge",
                icon = Icons.Default.Notifications,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Primary,
            )
            // Success is paired with a check icon. This row shows that the variant colour and the
            // icon render together.
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Success,
                icon = Icons.Default.CheckCircle,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Warning,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Neutral,
            )
            // Danger is paired with the Warning icon, which is the second icon case in this
            // column.
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Danger,
                icon = Icons.Default.Warning,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Outline,
            )
        }
    }
}

@ThemePreview
@Composable
private fun BadgePreviewCustomTheme() {
    // Only primary, danger and success are overridden. Every other colour comes from
    // VisaColorScheme's own defaults.
    VisaTheme(
        customColorScheme = VisaColorScheme(
            primary = DefaultColorPalette.VISA_GOLD,
            danger = Color.Red,
            success = DefaultColorPalette.VISA_BLUE,
        )
    ) {
        // The same seven badges appear in the same order as in BadgePreview. Any difference
        // between the two previews therefore comes from the colour scheme alone.
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            VBadge(
                text = "Badge",
                icon = Icons.Default.Notifications,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Primary,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Success,
                icon = Icons.Default.CheckCircle,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Warning,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Neutral,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Danger,
                icon = Icons.Default.Warning,
            )
            VBadge(
                text = "Badge",
                variant = VBadgeVariant.Outline,
            )
        }
    }
}
