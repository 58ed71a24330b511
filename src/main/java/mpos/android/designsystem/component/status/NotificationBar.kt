/*
 * Draws a full-width notification bar in Compose: a row with an icon and message, and optionally a
 * right-aligned row of text buttons built from a map of labels to click callbacks. Colours come
 * from the LocalCustomizationColors value in scope, and sizes come from
 * DefaultDimensions.NOTIFICATION_BAR. Two previews wrap the bar in VisaTheme. The first stacks one
 * bar for each provider string, all sharing the same buttons. The second shows a single
 * low-battery bar inside a Surface.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Battery1Bar
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import mpos.android.designsystem.component.button.VTextButton
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaTheme

/**
 * Button labels are the map keys, so two buttons can never share a label, and buttons appear in
 * the map's iteration order. A null map leaves out the button row entirely. An empty map still
 * adds a row that has top padding but no buttons.
 */
@Composable
fun VNotificationBar(
    text: String,
    icon: ImageVector,
    iconDescription: String? = null,
    actionButtons: Map<String, () -> Unit>? = null,
    modifier: Modifier = Modifier,
) {
    val themeColors = LocalCustomizationColors.current
    val notificationBarDimens = DefaultDimensions.NOTIFICATION_BAR

    // The caller's modifier comes first, then background and then padding, so the notification
    // colour also fills the padded area. The test tag lets UI tests find the bar.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(themeColors.notificationColor)
                .padding(
                    horizontal = notificationBarDimens.horizontalPadding,
                    vertical = notificationBarDimens.verticalPadding,
                ).testTag("VNotificationBar"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Icon and Text Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
        ) {
            VIcon(
                imageVector = icon,
                contentDescription = iconDescription,
            )

            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // Action Button Row
        actionButtons?.let { buttons ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = notificationBarDimens.actionPaddingTop,
                            end = notificationBarDimens.actionPaddingEnd,
                        ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Inside this lambda, text is the button label from the entry and hides the bar's
                // text parameter.
                buttons.forEach { (text, buttonClick) ->
                    VTextButton(
                        text = text,
                        onClick = buttonClick,
                    )
                }
            }
        }
    }
}

/**
 * Supplies three sample messages of different lengths. The preview below reads values directly
 * instead of taking them as a preview parameter.
 */
class NotificationBarPreviewParameterProvider : PreviewParameterProvider<String> {
    override val values = sequenceOf("Notification", "Wifi not connected", "Low battery, status battery")
}

@ThemePreview
@Composable
private fun NotificationBarPreview() {
    VisaTheme {
        // mutableMapOf keeps insertion order, so Action 1 is always drawn before Action 2. The
        // same map instance is passed to every bar.
        val actionButtons = mutableMapOf<String, () -> Unit>()
        actionButtons.put("Action 1") {}
        actionButtons.put("Action 2") {}

        Column(Modifier.fillMaxSize()) {
            // Creates one bar per sample string, so three bars are stacked from top to bottom.
            NotificationBarPreviewParameterProvider().values.forEach {
                VNotificationBar(
                    text = it,
                    icon = Icons.Filled.Info,
                    iconDescription = null,
                    actionButtons = actionButtons,
                )
            }
        }
    }
}

/**
 * The callbacks have default values, so preview tooling can call this function with no arguments.
 */
@ThemePreview
@Composable
private fun NotificationBarWithActionButtonsPreview(
    action1: () -> Unit = {},
    action2: () -> Unit = {},
) {
    VisaTheme {
        Surface{
            VNotificationBar(
                text = "Low battery",
                icon = Icons.Filled.Battery1Bar,
                actionButtons =
                    mapOf(
                        "Action 1" to action1,
                        "Action 2" to action2,
                    ),
            )
        }
    }
}
