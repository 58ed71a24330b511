/*
 * Builds a design-system list row on top of the Material 3 ListItem, using three layered
 * overloads. A plain title string becomes a Text headline. String descriptions and icon vectors
 * are then turned into composable slots. The last overload applies highlight colours, sizing,
 * click handling and a test tag, then draws the row with an optional divider after it. Each
 * convenience overload only reshapes its arguments and forwards them, so all styling lives in the
 * final overload.
 */
package mpos.android.designsystem.component.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMedium
import mpos.android.designsystem.theme.opacityStrong

@Composable
fun VListItem(
    title: String,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    leadingIconDescription: String? = null,
    trailingIcon: ImageVector? = null,
    trailingIconDescription: String? = null,
    description: String? = null,
    overlineDescription: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    overlineContent: (@Composable () -> Unit)? = null,
    divider: Boolean = true,
    highlight: ListItemHighlight = ListItemHighlight.NONE,
    onClick: (() -> Unit)? = null,
) {
    // The icon and description arguments passed here only exist on the next overload, so the call
    // resolves to it and not to the slot-only one.
    VListItem(
        headlineContent = { Text(title) },
        modifier = modifier,
        leadingIcon = leadingIcon,
        leadingIconDescription = leadingIconDescription,
        trailingIcon = trailingIcon,
        trailingIconDescription = trailingIconDescription,
        description = description,
        overlineDescription = overlineDescription,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        supportingContent = supportingContent,
        overlineContent = overlineContent,
        divider = divider,
        highlight = highlight,
        onClick = onClick,
    )
}

@Composable
fun VListItem(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    leadingIconDescription: String? = null,
    trailingIcon: ImageVector? = null,
    trailingIconDescription: String? = null,
    description: String? = null,
    overlineDescription: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    overlineContent: (@Composable () -> Unit)? = null,
    divider: Boolean = true,
    highlight: ListItemHighlight = ListItemHighlight.NONE,
    onClick: (() -> Unit)? = null,
) {
    // The arguments after modifier are positional and must match the target's order: supporting,
    // overline, leading, trailing, divider, highlight. onClick is named because testTag sits
    // before it in the target's list and is left at its default "List".
    VListItem(
        headlineContent,
        modifier,
        description?.let {
            {
                // When description is non-null it replaces supportingContent, so supportingContent
                // is used only when description is null.
                Text(it)
            }
        } ?: supportingContent,
        overlineDescription?.let {
            {
                // The same rule applies to the overline: a non-null overlineDescription replaces
                // overlineContent.
                Text(it)
            }
        } ?: overlineContent,
        leadingIcon?.let {
            {
                // An icon vector takes priority over the leading slot, and its description is
                // passed along even when it is null.
                VIcon(
                    leadingIcon,
                    leadingIconDescription)
            }
        } ?: leadingContent,
        trailingIcon?.let {
            {
                // The same priority applies on the trailing side: trailingIcon, when set, replaces
                // trailingContent.
                VIcon(
                    trailingIcon,
                    trailingIconDescription)
            }
        } ?: trailingContent,
        divider,
        highlight,
        onClick = onClick,
    )
}

@Composable
fun VListItem(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
    overlineContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    divider: Boolean = true,
    highlight: ListItemHighlight = ListItemHighlight.NONE,
    testTag: String? = "List",
    onClick: (() -> Unit)? = null,
) {
    // Only the roles named in each branch are overridden, and every other role keeps the
    // ListItemDefaults value for the current theme.
    val colors =
        when (highlight) {
            // onPrimary keeps text and both icons readable on the primary container.
            // Supporting and overline text are slightly faded to rank below the headline.
            ListItemHighlight.SOLID -> ListItemDefaults.colors(
                containerColor = MaterialTheme.colorScheme.primary,
                headlineColor = MaterialTheme.colorScheme.onPrimary,
                leadingIconColor = MaterialTheme.colorScheme.onPrimary,
                overlineColor = MaterialTheme.colorScheme.onPrimary.opacityStrong(),
                supportingColor = MaterialTheme.colorScheme.onPrimary.opacityStrong(),
                trailingIconColor = MaterialTheme.colorScheme.onPrimary,
            )

            // Compositing the faded primary over white gives an opaque light tint, so the row
            // looks the same whatever is behind it. The headline is fixed black instead of
            // following the theme.
            ListItemHighlight.FADED ->
                ListItemDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.primary.opacityMedium().compositeOver(Color.White),
                    headlineColor = DefaultColorPalette.BLACK,
                    supportingColor = DefaultColorPalette.BLACK.opacityStrong(),
                )

            // Keeps the default container and headline and only fades the supporting text, like
            // the other variants.
            ListItemHighlight.NONE -> ListItemDefaults.colors(
                supportingColor = MaterialTheme.colorScheme.onSurface.opacityStrong(),
            )
        }
    ListItem(
        headlineContent = headlineContent,
        modifier = modifier
            .let {
                // The click is applied before the size modifiers, so the click and ripple area
                // covers the full width and the minimum height. Without onClick the row gets no
                // click handling at all.
                if (onClick != null) {
                    it.clickable(onClick = onClick)
                } else {
                    it
                }
            }
            .fillMaxWidth()
            .heightIn(
                min =
                if (supportingContent ?: overlineContent != null) {
                    DefaultDimensions.LIST_ITEM.minHeightDescribed
                } else {
                    DefaultDimensions.LIST_ITEM.minHeight
                }
            )
            .tagWith("VListItem", testTag),
        overlineContent = overlineContent,
        supportingContent = supportingContent,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        colors = colors,
    )
    // The divider is emitted as a sibling after the ListItem, so the parent layout decides where
    // it goes. In a Column it stacks under the row.
    if (divider) {
        VDivider()
    }
}

/**
 * Renders one row per highlight. NONE uses every slot, SOLID drops the divider, and FADED is built
 * from the string and icon conveniences with a click handler.
 */
@ThemePreview
@Composable
private fun ListItemPreview() {
    VisaTheme {
        Column {
            VListItem(
                "test",
                leadingContent = { VIcon(VIcons.Info) },
                trailingContent = { VIcon(VIcons.Info) },
                overlineContent = { Text("OVERLINE TEXT") },
                supportingContent = { Text("Supporting text") },
            )
            VListItem(
                "test",
                leadingContent = { VIcon(VIcons.Info) },
                trailingContent = { VIcon(VIcons.Info) },
                overlineContent = { Text("OVERLINE TEXT") },
                supportingContent = { Text("Supporting text") },
                highlight = ListItemHighlight.SOLID,
                divider = false,
            )
            VListItem(
                "test",
                description = "Test description",
                leadingIcon = VIcons.Info,
                trailingIcon = VIcons.Info,
                highlight = ListItemHighlight.FADED,
                onClick = { },
            )
        }
    }
}
