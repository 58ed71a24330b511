/*
 * Builds a themed alert dialog out of Compose Material 3 pieces and shows the design system's
 * sample setups in previews. VDialog stacks an optional icon, a title, an optional description, an
 * optional caller-supplied content slot and a row of action buttons inside a rounded Surface.
 * ActionButtons always draws a cancel button and adds a confirm button only when a confirm
 * callback is given. The parts themselves are drawn by DialogBuilder helpers, while VDialog
 * decides which appear and in what order.
 */
package mpos.android.designsystem.component.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import mpos.android.designsystem.helper.DialogBuilder
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * The dialog shows for as long as it stays in composition, so the caller hides it by no longer
 * calling VDialog. The default no-op onDismiss means back presses, outside taps and the cancel
 * button do nothing unless the caller supplies a callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    confirmButtonText: String? = null,
    cancelButtonText: String? = null,
    onConfirm: (() -> Unit)? = null,
    icon: ImageVector? = null,
    iconDescription: String? = null,
    onDismiss: () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    // One onDismiss callback serves both the platform's dismiss requests and the cancel button in
    // ActionButtons.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        Surface(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.extraLarge,
        ) {
            // Bottom padding is left out here because ActionButtons adds its own bottom spacing
            // through actionPaddingBottom.
            Column(
                modifier = Modifier
                    .padding(
                        PaddingValues(
                            start = DefaultDimensions.DIALOG.padding,
                            top = DefaultDimensions.DIALOG.padding,
                            end = DefaultDimensions.DIALOG.padding,
                        ),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = if (icon != null) {
                    Alignment.CenterHorizontally
                } else {
                    Alignment.Start
                },
            ) {
                icon?.let {
                    // The full-width Box keeps the icon centered across the whole dialog width.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        DialogBuilder.Icon(it, iconDescription)
                    }
                }
                // The title is passed even when it is null, so whether an empty title takes up
                // space is decided by DialogBuilder.Title.
                DialogBuilder.Title(title)
                description?.let { DialogBuilder.Description(it) }
                // Custom content sits below the description and above the buttons.
                content?.let { it() }
                ActionButtons(
                    cancelButtonText = cancelButtonText,
                    confirmButtonText = confirmButtonText,
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                )
            }
        }
    }
}

@Composable
private fun ActionButtons(
    cancelButtonText: String?,
    confirmButtonText: String?,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)?,
) {
    // Arrangement.End keeps the buttons at the trailing edge, with cancel placed before confirm.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = DefaultDimensions.DIALOG.actionPaddingTop,
                bottom = DefaultDimensions.DIALOG.actionPaddingBottom,
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The cancel button is always shown and falls back to the label "Cancel" when no text is
        // given.
        DialogBuilder.Button(cancelButtonText ?: "Cancel", onDismiss)
        // A null onConfirm hides the confirm button even when confirmButtonText is set.
        onConfirm?.let {
            DialogBuilder.Button(
                confirmButtonText ?: "Confirm",
                it,
            )
        }
    }
}

@Composable
@ThemePreview
private fun DialogPreview() {
    VisaTheme {
        VDialog(
            title = "Example dialog title",
            description = "This is a description to help with details. We have lots of text to make a description or to explain the details of the situation. ",
            icon = Icons.Filled.Check,
            iconDescription = "Example icon description",
            confirmButtonText = "Confirm",
            cancelButtonText = "Cancel",
            onConfirm = {},
        )
    }
}

/**
 * The empty content lambda exercises the content slot.
 */
@Composable
@ThemePreview
private fun DialogPreviewWithContent() {
    VisaTheme {
        VDialog(
            title = "Example dialog title",
            description = "This is a description to help with details. We have lots of text to make a description or to explain the details of the situation. ",
            icon = Icons.Filled.Check,
            iconDescription = "Example icon description",
            confirmButtonText = "Confirm",
            cancelButtonText = "Cancel",
            onConfirm = {},
            content = {},
        )
    }
}
