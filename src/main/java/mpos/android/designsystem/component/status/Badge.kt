/*
 * Renders a compact status badge and two theme previews of it. VBadge reads the customization
 * colors from the composition, picks a container color by BadgeState, and hands it to a disabled
 * Material 3 AssistChip, so the chip's disabled color slots carry the badge look. The label falls
 * back to the state's default text, and an icon slot exists only when a vector is given. The
 * previews wrap badges in VisaTheme, once with default colors and once with a custom
 * VisaColorScheme.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.constant.BadgeState
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

/**
 * A small badge displaying a status label with an optional leading icon.
 *
 * The badge is rendered as a disabled [AssistChip] whose container color depends on [state]
 * and whose label and icon are white. Its height and text size come from [DefaultDimensions.BADGE].
 *
 * @param state The badge state that determines the container color and the default label.
 * @param text Optional custom text; the state's label is used when null
 * @param vector Optional custom icon; no icon is shown when null
 */
@Composable
fun VBadge(
    state: BadgeState = BadgeState.NEUTRAL,
    text: String? = null,
    vector: ImageVector? = null
) {
    // POSITIVE and NEUTRAL colors come from whichever customization scheme is currently provided,
    // so they follow the surrounding theme.
    val colors = LocalCustomizationColors.current

    val itemColor = when (state) {
        BadgeState.POSITIVE -> colors.approvedStateColor
        // NEGATIVE takes the Material error color rather than a customization color, so it follows
        // MaterialTheme.colorScheme instead.
        BadgeState.NEGATIVE -> MaterialTheme.colorScheme.error
        BadgeState.NEUTRAL -> colors.preAuthorizedStateColor
    }

    // Only vertical spacing is added, using the stacked spacing token; horizontal padding is zero
    // so the chip starts at the parent's start edge.
    var appliedModifier = Modifier.padding(vertical = DefaultDimensions.SPACING.stacked, horizontal = 0.dp)
    // Applied after the padding, the tag receives the component name, the state name and the raw
    // text argument, which is null whenever the label falls back to the state's default text.
    appliedModifier = appliedModifier.tagWith("VBadge", state.name, text)

    Box(
        modifier = appliedModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // With enabled = false the chip ignores clicks and Material 3 draws it with its disabled
        // colors, which is why the state color and white content go through the disabled*
        // parameters; the empty onClick is never invoked, and the zero-width border leaves only
        // the filled container visible.
        AssistChip(
            onClick = {},
            label = {
                Text(
                    text = text ?: state.defaultText,
                    fontSize = DefaultDimensions.BADGE.fontSize,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis
                )
            },
            modifier = Modifier.height(DefaultDimensions.BADGE.height),
            enabled = false,
            leadingIcon = vector?.let {
                { VIcon(imageVector = it, contentDescription = null, modifier = Modifier.size(DefaultDimensions.ICON.embedded)) }
            },
            colors = AssistChipDefaults.assistChipColors(
                disabledContainerColor = itemColor,
                disabledLabelColor = DefaultColorPalette.WHITE,
                disabledLeadingIconContentColor = DefaultColorPalette.WHITE,
            ),
            border = AssistChipDefaults.assistChipBorder(
                enabled = false,
                borderWidth = 0.dp
            )
        )
    }
}

/**
 * Shows all three states with explicit labels under the default VisaTheme colors.
 */
@ThemePreview
@Composable
private fun BadgePreview() {
    VisaTheme {
        Surface {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Different badge states
                VBadge(
                    state = BadgeState.POSITIVE,
                    text = "Approved"
                )
                VBadge(
                    state = BadgeState.NEGATIVE,
                    text = "Declined"
                )
                VBadge(
                    state = BadgeState.NEUTRAL,
                    text = "Pre-Authorized"
                )
            }
        }
    }
}

/**
 * Renders the same three badges under a custom VisaColorScheme to show state colors changing with
 * the theme.
 */
@ThemePreview
@Composable
private fun BadgePreviewCustomTheme() {
    // VBadge reads approvedStateColor for POSITIVE and preAuthorizedStateColor for NEUTRAL from
    // this scheme, so those two badges switch to blue and gold here.
    val customColors = VisaColorScheme(
        declinedErrorStateColor = Color.Red,
        approvedStateColor = DefaultColorPalette.VISA_BLUE,
        preAuthorizedStateColor = DefaultColorPalette.VISA_GOLD
    )

    VisaTheme(colorScheme = customColors) {
        Surface {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Different badge states with custom colors
                VBadge(state = BadgeState.POSITIVE, text = "Approved")
                VBadge(state = BadgeState.NEGATIVE, text = "Declined")
                VBadge(state = BadgeState.NEUTRAL, text = "Pre-Authorized")
            }
        }
    }
}
