/*
 * Preview-only composables that render the design-system Dialog inside VisaTheme with placeholder
 * values, so it can be checked without running the app. Two variants are shown: one uses only the
 * icon, title, text and two buttons, and one adds a custom content slot with start-aligned layout.
 * Every callback is an empty lambda, so clicks and dismiss requests change nothing in the preview.
 */
package mpos.android.designsystem.component.popup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.component.button.VButtonConfig
import mpos.android.designsystem.component.textfield.VPhoneNumberField
import mpos.android.designsystem.component.textfield.rememberVPhoneNumberFieldState
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

/**
 * Baseline variant that leaves horizontalAlignment and content at whatever defaults Dialog
 * declares.
 */
@ThemePreview
@Composable
private fun DialogPreview() {
    // Dialog is wrapped in VisaTheme so it reads the design system's theme values rather than bare
    // Material defaults.
    VisaTheme {
        // The confirm and dismiss slots use the primary and destructive button configs, so both
        // button styles show side by side with the same label.
        Dialog(
            icon = rememberVectorPainter(image = Icons.Default.Favorite),
            title = { Text(text = "Dialog") },
            text = "This is a simple dialog",
            confirmButton = {
                VButton(
                    buttonConfig = VButtonConfig.DefaultPrimary,
                    text = "Action",
                    onClick = {},
                )
            },
            dismissButton = {
                VButton(
                    buttonConfig = VButtonConfig.DefaultDestructive,
                    text = "Action",
                    onClick = {},
                )
            },
            onDismissRequest = {},
        )
    }
}

/**
 * Same setup as DialogPreview plus an embedded phone-number field, to show how extra content sits
 * in the dialog.
 */
@ThemePreview
@Composable
private fun DialogPreviewWithContent() {
    VisaTheme {
        // The field state is created before the Dialog call, so the content lambda and the field
        // share one state object.
        val textField = rememberVPhoneNumberFieldState()
        // horizontalAlignment is set to Start, which differs from the baseline preview that passes
        // no alignment.
        Dialog(
            icon = rememberVectorPainter(image = Icons.Default.Favorite),
            title = { Text(text = "Dialog") },
            text = "This is a dialog with content",
            confirmButton = {
                VButton(
                    buttonConfig = VButtonConfig.DefaultPrimary,
                    text = "Action",
                    onClick = {},
                )
            },
            dismissButton = {
                VButton(
                    buttonConfig = VButtonConfig.DefaultDestructive,
                    text = "Action",
                    onClick = {},
                )
            },
            onDismissRequest = {},
            horizontalAlignment = Alignment.Start,
            content = {
                Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 8.dp)) {
                    // The field sits in a full-width column with 8.dp vertical padding, which
                    // spaces it from the dialog text above and the buttons below.
                    VPhoneNumberField(
                        textFieldState = textField,
                        label = "Label",
                        placeholder = "Placeholder",
                    )
                }
            },
        )
    }
}
