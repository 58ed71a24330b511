/*
 * Draws the design system's outlined button. It has two overloads: the title overload renders a
 * labelLarge text label and passes it to the content overload, which wraps Material's
 * OutlinedButton. The content overload creates one interaction source and shares it with
 * OutlinedButton so the border can react to presses. A themed preview shows the enabled and
 * disabled states.
 */
package mpos.android.designsystem.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import mpos.android.designsystem.helper.generateTag
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCornerRadius
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMediumStrong
import mpos.android.designsystem.theme.opacityStrong

/**
 * Builds its test tag from the fixed prefix and the title through generateTag.
 */
@Composable
fun VOutlinedButton(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    embedded: Boolean = false,
    onClick: () -> Unit,
) {
    // When embedded is false, fillMaxWidth is appended after the caller's modifier. When embedded
    // is true, the caller's modifier is used unchanged.
    val modifierSize = if (embedded) modifier else modifier.fillMaxWidth()
    VOutlinedButton(
        modifier = modifierSize,
        enabled = enabled,
        testTag = generateTag("VOutlinedButton", title),
        onClick = onClick,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
fun VOutlinedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testTag: String = "VOutlinedButton_custom_content",
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The same source is handed to OutlinedButton below. That is how isPressed tracks real
    // presses, and remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Border color follows the enabled and pressed state
    val contentColor =
        if (enabled) {
            if (isPressed) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        } else {
            // Only the border uses this value. Disabled text takes opacityStrong from buttonColors
            // instead.
            MaterialTheme.colorScheme.onSurface.opacityMediumStrong()
        }
    // The container is transparent in both states, and enabled text stays primary whether or not
    // the button is pressed.
    val buttonColors =
        ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.opacityStrong(),
        )
    val border = BorderStroke(DefaultDimensions.BUTTON.stroke, contentColor)

    // Height and stroke come from DefaultDimensions.BUTTON. The corner radius is read from
    // LocalCornerRadius, so it follows the surrounding composition.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(DefaultDimensions.BUTTON.height)
            .testTag(testTag),
        enabled = enabled,
        shape = RoundedCornerShape(LocalCornerRadius.current),
        colors = buttonColors,
        border = border,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Preview wrapped in VisaTheme so that the colour scheme and corner radius resolve.
 */
@ThemePreview
@Composable
private fun OutlinedButtonPreview() {
    VisaTheme {
        Column {
            VOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                title = "Button",
                onClick = { },
            )

            // The disabled case renders the opacity-reduced border and text.
            VOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                title = "Button disabled",
                enabled = false,
                onClick = { },
            )
        }
    }
}
