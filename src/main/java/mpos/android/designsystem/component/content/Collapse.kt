package mpos.android.designsystem.component.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import mpos.android.designsystem.R
import mpos.android.designsystem.helper.generateTag
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong

/**
 * Expandable/collapsible section component.
 *
 * Features:
 * - Click-to-expand/collapse toggle
 * - Customizable header text
 * - Chevron indicator
 * - Custom text size support
 * - Accessibility semantics for both states
 *
 * @param text The text displayed in the header.
 * @param modifier Modifier to be applied to the header row.
 * @param defaultOpen Initial expansion state.
 * @param collapseDescription Content description when expanded (for accessibility).
 * @param expandDescription Content description when collapsed (for accessibility).
 * @param textSize Font size of the header text.
 * @param content Composable content shown when expanded.
 */
@Composable
fun VCollapse(
    text: String,
    modifier: Modifier = Modifier,
    defaultOpen: Boolean = false,
    collapseDescription: String = "Collapse $text",
    expandDescription: String = "Expand $text",
    textSize: TextUnit = DefaultDimensions.COLLAPSE.textSize,
    content: @Composable () -> Unit,
) {
    // The initial value is read only on first composition, so later changes to defaultOpen are
    // ignored. The state is kept in memory only and resets once the section leaves composition.
    var isOpen by remember { mutableStateOf(defaultOpen) }

    // Padding comes before clickable, so the padded margin stays outside the tap target.
    Row(
        modifier =
            modifier
                .padding(DefaultDimensions.SPACING.element)
                .clickable { isOpen = !isOpen }
                .semantics {
                    // Describes the action a tap performs: "Collapse" while open, "Expand" while
                    // closed.
                    contentDescription =
                        if (isOpen) {
                            collapseDescription
                        } else {
                            expandDescription
                        }
                },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface.opacityStrong(),
            fontSize = textSize,
            fontWeight = FontWeight.Medium,
        )

        Spacer(modifier = Modifier.size(DefaultDimensions.SPACING.minimum))
        // The description is null because the Row's semantics already announce the state. The tag
        // ends in "up" or "down" so tests can read the current state.
        VIcon(
            painter =
                painterResource(
                    if (isOpen) R.drawable.icon_chevron_up else R.drawable.icon_chevron_down,
                ),
            contentDescription = null,
            modifier = Modifier.testTag(generateTag("VCollapse", "icon_chevron_".plus(if (isOpen) "up" else "down"))),
            tint = MaterialTheme.colorScheme.onSurface.opacityStrong(),
        )
    }

    // Content is emitted after the Row, not inside it, so its placement depends on the caller's
    // layout. While closed it is not composed at all, and any state inside it is lost.
    if (isOpen) {
        content()
    }
}

@ThemePreview
@Composable
private fun CollapsePreview() {
    VisaTheme {
        Surface {
            VCollapse(text = "Click here") {
                Text(
                    "Example content",
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                )
            }
        }
    }
}
