package mpos.android.designsystem.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.LocalCornerRadius
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityLight

/**
 * A composable that displays a button.
 *
 * @param title The text to display on the button.
 * @param modifier The modifier to be applied to the button.
 * @param enabled Whether the button is enabled or disabled. Default value is true.
 * @param embedded Whether the button keeps the given width instead of filling the max width. Default value is false.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
@Suppress("LongParameterList")
fun VButton(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    embedded: Boolean = false,
    onClick: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so it fills whatever width bound the
    // caller set. When embedded is true, the caller's width is kept as is.
    val widthModifier = modifier.run {
        if (embedded) this else this.fillMaxWidth()
    }

    val onSurface = MaterialTheme.colorScheme.onSurface

    // A disabled button keeps full-strength onSurface text on a light onSurface background, so the
    // label stays readable while the button looks inactive.
    val buttonColors = ButtonDefaults.buttonColors(
        disabledContainerColor = MaterialTheme.colorScheme.onSurface.opacityLight(),
        disabledContentColor = onSurface
    )

    // The height always comes from DefaultDimensions, so callers can't override it, even when
    // embedded.
    val heightModifier = widthModifier.height(DefaultDimensions.BUTTON.height)
    // The test tag includes the title, so changing the text changes the tag. The corner radius
    // comes from the nearest LocalCornerRadius provider.
    Button(
        onClick = onClick,
        modifier = heightModifier.tagWith("VButton", title),
        enabled = enabled,
        shape = RoundedCornerShape(LocalCornerRadius.current),
        colors = buttonColors
    ) {
        Text(text = title, style = MaterialTheme.typography.labelLarge)
    }
}

@ThemePreview
@Composable
private fun ButtonPreview() {
    VisaTheme {
        Column {
            VButton(title = "Button", onClick = {})
        }
    }
}
