/*
 * Draws the flashlight icon for the scanner's flash toggle, labelling it with the action a tap
 * would take and tinting it by flash and enabled state.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlashlightOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions

internal class FlashToggleButtonIcon(
    private val flashOn: Boolean,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        val icon = Icons.Outlined.FlashlightOn
        // The label names the next action: turn off while the flash is on, turn on otherwise.
        val label = when (flashOn) {
            true -> get(VBarcodeScannerTranslations.SCANNER_FLASH_TURN_OFF)
            else -> get(VBarcodeScannerTranslations.SCANNER_FLASH_TURN_ON)
        }
        val modifier = Modifier.padding(DefaultDimensions.SPACING.element)
        // Disabled is checked first, so a disabled button stays gray even when flashOn is true; an
        // enabled lit flash is black, any other case white.
        val tint = when {
            !enabled -> DefaultColorPalette.GRAY
            flashOn -> Color.Black
            else -> Color.White
        }
        VIcon(
            imageVector = icon,
            contentDescription = label,
            modifier = modifier,
            tint = tint,
        )
    }
}
