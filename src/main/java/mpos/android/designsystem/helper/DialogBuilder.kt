/*
 * Supplies Compose pieces for a dialog body. Title, Icon and Description draw nothing when their
 * text or vector is null, so callers can pass optional values straight through. Button wraps
 * VTextButton. Title and Description share the same bottom spacing from DefaultDimensions, while
 * Icon uses the dialog icon padding.
 */
package mpos.android.designsystem.helper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import mpos.android.designsystem.component.button.VTextButton
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.opacityStrong

/**
 * Builder for dialog components
 */
object DialogBuilder {

    /**
     * Uses headlineSmall but overrides its font size with the dialog size from DefaultDimensions.
     */
    @Composable
    fun Title(text: String?) {
        text?.let {
            Text(
                modifier = Modifier.padding(PaddingValues(bottom = DefaultDimensions.SPACING.element)),
                text = it,
                style = MaterialTheme.typography.headlineSmall,
                fontSize = DefaultDimensions.DIALOG.size
            )
        }
    }

    /**
     * Only the vector decides whether anything is drawn, so a description without a vector is
     * ignored. A vector with a null description reaches VIcon with a null contentDescription.
     */
    @Composable
    fun Icon(vector: ImageVector? = null, iconDescription: String? = null) {
        if (vector != null) {
            VIcon(
                modifier = Modifier.padding(bottom = DefaultDimensions.DIALOG.iconPadding),
                imageVector = vector,
                contentDescription = iconDescription
            )
        }
    }

    /**
     * Drawn in bodyMedium with the onSurface colour adjusted by opacityStrong, which sets it apart
     * from the title.
     */
    @Composable
    fun Description(text: String?) {
        text?.let {
            Text(
                modifier = Modifier.padding(PaddingValues(bottom = DefaultDimensions.SPACING.element)),
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.opacityStrong()
            )
        }
    }

    @Composable
    fun Button(text: String, onClick: () -> Unit) {
        VTextButton(text = text, onClick = onClick)
    }
}
