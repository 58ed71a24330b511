/*
 * Draws the white camera-flip icon for the scanner's switch button, with an accessibility label
 * naming the camera a tap would switch to.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlipCameraAndroid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.theme.DefaultDimensions

internal class CameraSwitchButtonIcon(
    private val isUsingBackCamera: Boolean,
) {
    @Composable
    operator fun invoke() {
        val icon = Icons.Default.FlipCameraAndroid
        // The label describes the action, not the current state: with the back camera in use it
        // offers the front one, and otherwise it offers the back one.
        val label = when (isUsingBackCamera) {
            true -> get(VBarcodeScannerTranslations.SCANNER_SWITCH_CAMERA_TO_FRONT)
            else -> get(VBarcodeScannerTranslations.SCANNER_SWITCH_CAMERA_TO_BACK)
        }
        val modifier = Modifier.padding(DefaultDimensions.SPACING.element)
        VIcon(
            imageVector = icon,
            contentDescription = label,
            modifier = modifier,
            tint = Color.White,
        )
    }
}
