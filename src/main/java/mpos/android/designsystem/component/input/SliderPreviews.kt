/*
 * Renders VSlider in a themed preview with low and high brightness icons at its ends. The slider
 * reads its value from a float state holder and writes every change back, so dragging in
 * interactive mode moves the thumb.
 */
package mpos.android.designsystem.component.input

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessHigh
import androidx.compose.material.icons.filled.BrightnessLow
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun SliderPreview(
    state: MutableFloatState = mutableFloatStateOf(0f),
    enabled: Boolean = true,
) {
    VisaTheme {
        Surface {
            VSlider(
                value = state.floatValue,
                onValueChange = remember(state) {
                    { newValue -> state.floatValue = newValue }
                },
                enabled = enabled,
                leftIcon = Icons.Default.BrightnessLow,
                rightIcon = Icons.Default.BrightnessHigh,
                leftIconDescription = "Low",
                rightIconDescription = "High"
            )
        }
    }
}
