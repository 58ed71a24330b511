/*
 * Renders a Material 3 card whose body is a column of rows, each showing a title, a description
 * and a value, followed by content the caller supplies. The map-based VCard turns each entry into
 * a CardContent and hands the list to the list-based VCard. The list-based VCard draws the rows
 * inside a padded, evenly spaced column, then runs content below them.
 */
package mpos.android.designsystem.component.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.data.CardContent
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaTheme

/**
 * A single Card.
 * It simplifies dealing with texts since most of the time they contain different styled sections.
 *
 * @param modifier [Modifier] to add to card.
 * @param map Key-value [Map] which is shown as column of text objects.
 * @param horizontal Builds the key-value pair horizontally or vertically,
 * default is vertically.
 * @param content The content you can add as the last thing int the card. Most of the time
 * it is a row with values and actions.
 */
@Composable
fun VCard(
    modifier: Modifier = Modifier,
    map: Map<String, String>? = null,
    horizontal: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // A null map gives a null list, so the rows column is skipped entirely. An empty map gives an
    // empty list, which still draws the padded column, just with no rows.
    val list = map?.map {
        if (horizontal) {
            // Horizontal layout puts the map value in the value slot, so it is pushed to the right
            // of the key.
            CardContent(
                title = it.key,
                value = it.value,
            )
        } else {
            // Vertical layout puts the map value in description, so it is stacked under the key.
            CardContent(
                title = it.key,
                description = it.value,
            )
        }
    }

    VCard(modifier, list, content)
}

@Composable
fun VCard(
    modifier: Modifier = Modifier,
    list: List<CardContent>? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = LocalCustomizationColors.current.colorSurfaceOnSurface,
        ),
    ) {
        list?.let {
            Column(
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.stacked),
                modifier = Modifier
                    .padding(DefaultDimensions.SPACING.container),
            ) {
                // The index is used only to drop the bottom padding on the last row's description.
                it.forEachIndexed { index, item ->
                    Row {
                        Column {
                            item.title?.let {
                                Text(
                                    text = it,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                            }
                            item.description?.let {
                                Text(
                                    text = it,
                                    style = MaterialTheme.typography.bodyLarge,
                                    modifier = Modifier
                                        .padding(
                                            bottom = if (index == list.lastIndex) {
                                                0.dp
                                            } else {
                                                DefaultDimensions.SPACING.element
                                            },
                                        ),
                                )
                            }
                        }
                        item.value?.let {
                            // The weighted Spacer takes all leftover row width, which right-aligns
                            // the value.
                            Spacer(Modifier.weight(1f))
                            Text(
                                text = it,
                                style = item.description?.let {
                                    MaterialTheme.typography.titleMedium
                                } ?: MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
        }

        // content runs after the rows column, even when list is null.
        content()
    }
}

@ThemePreview
@Composable
private fun CardPreview() {
    VisaTheme {
    }
}
