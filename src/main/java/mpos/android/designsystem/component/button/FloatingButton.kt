/*
 * Wraps the Material 3 floating action button, passing every argument through unchanged, and
 * previews it under VisaTheme with a text label as its content.
 */
package mpos.android.designsystem.component.button

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

/**
 * The contentColor default is computed from the containerColor actually passed, so a caller who
 * overrides only containerColor still gets contentColorFor's matching color.
 */
@Composable
fun VFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content
    )
}

@ThemePreview
@Composable
fun FloatingButtonPreview() {
    // The theme wrapper supplies the color scheme that the FloatingActionButtonDefaults values
    // read.
    VisaTheme {
        VFloatingButton(
            onClick = {}
        ) {
            Text(text = "Barcode")
        }
    }
}
