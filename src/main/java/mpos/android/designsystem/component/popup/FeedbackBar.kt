/*
 * Draws a dismissible feedback banner styled by a MessageType, plus two previews that show one
 * banner per type. The type supplies the background colour, the default icon and its tint, and the
 * accent colour of the bottom stripe. A Box stacks the content Row and a divider, so the stripe is
 * drawn over the lower edge of the Row. Only the close button's click is handed back to the
 * caller, through onDismiss.
 */
package mpos.android.designsystem.component.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.R
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.constant.MessageType
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

/**
 * With the defaults, the close button does nothing and the icon is type.icon tinted with
 * type.accentColor; passing icon replaces only the leading slot.
 */
@Composable
fun VFeedbackBar(
    message: String,
    type: MessageType,
    onDismiss: () -> Unit = {},
    icon: @Composable () -> Unit = {
        VIcon(
            imageVector = type.icon,
            null,
            tint = type.accentColor
        )
    }
) {
    Surface {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // Background comes before padding, so the type colour also fills the container
            // padding; the test tag joins type name and message, so two bars with the same type
            // and text share a tag.
            Row(
                modifier =
                    Modifier
                        .background(type.backgroundColor)
                        .padding(DefaultDimensions.SPACING.container)
                        .testTag("VFeedbackBar_" + type.name + "_" + message),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon()
                Spacer(modifier = Modifier.size(DefaultDimensions.SPACING.element))
                // Weight makes the text take the width left after the icon, spacers and close
                // button, keeping the close button at the end.
                Text(
                    text = message,
                    color = DefaultColorPalette.BLACK,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.size(DefaultDimensions.SPACING.element))
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(DefaultDimensions.ICON.size)
                ) {
                    // Unlike the message text, which stays black, this icon's tint follows the
                    // theme's onSurface.
                    VIcon(
                        painter = painterResource(R.drawable.ic_close),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            // Bottom alignment in the Box overlays this 5 dp line on the Row's lower padding, not
            // below it.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                thickness = 5.dp,
                color = type.accentColor
            )
        }
    }
}

@ThemePreview
@Composable
fun FeedbackBarPreview() {
    VisaTheme {
        Column {
            // Each banner's message is the entry's own text, so every type appears once.
            MessageType.entries.forEach { messageType ->
                VFeedbackBar(message = "$messageType", type = messageType)
            }
        }
    }
}

@ThemePreview
@Composable
fun FeedbackBarPreviewErrorCustomTheme() {
    // Here the same list is rendered under a colour scheme whose declinedErrorStateColor is dark
    // gray.
    val customTheme = VisaColorScheme(declinedErrorStateColor = Color.DarkGray)
    VisaTheme(colorScheme = customTheme) {
        Column {
            MessageType.entries.forEach { messageType ->
                VFeedbackBar(message = "$messageType", type = messageType)
            }
        }
    }
}
