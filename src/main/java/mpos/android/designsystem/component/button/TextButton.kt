/*
 * Renders a Material 3 text button whose label uses the theme's labelLarge style, and tags the
 * modifier through tagWith with the component name and the label text. Setting the secondary flag
 * replaces any colors that were passed with text-button colors whose content color is
 * DefaultColorPalette.TO_BE_REMOVED__GRAY.
 */
package mpos.android.designsystem.component.button

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VTextButton(
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    isSecondary: Boolean = false,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.tagWith("VTextButton", text),
        colors = if (isSecondary) ButtonDefaults.textButtonColors(
            contentColor = DefaultColorPalette.TO_BE_REMOVED__GRAY
        ) else colors,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@ThemePreview
@Composable
private fun TextButtonPreview() {
    VisaTheme {
        VButton(
            modifier = Modifier.padding(6.dp),
            title = "Hallo"
        ) {}
        VTextButton(
            modifier = Modifier.padding(6.dp),
            text = "Hallo"
        ) {}
    }
}
