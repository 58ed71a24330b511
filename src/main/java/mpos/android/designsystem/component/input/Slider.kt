/*
 * Draws a themed horizontal slider in a row, with an optional icon on each side and a slider that
 * fills the width left between them. The component holds no state of its own. The caller passes in
 * the current value and gets each new value back through onValueChange, so the thumb moves only
 * when the caller feeds that value back in. A preview at the end links the slider to a float state
 * and shows it with both icons.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessHigh
import androidx.compose.material.icons.filled.BrightnessLow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityStrong

/**
 * The value should lie inside valueRange, because the spoken percentage is worked out against that
 * range. The icons and the bar each get their own description, and a null description gives that
 * element no spoken text of its own.
 */
@Composable
fun VSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    enabled: Boolean = true,
    leftIcon: ImageVector? = null,
    rightIcon: ImageVector? = null,
    leftIconDescription: String? = null,
    rightIconDescription: String? = null,
    sliderDescription: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When an icon is null, its column is left out entirely, and the weighted slider column
        // takes up the space it would have used.
        if (leftIcon != null) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Icon(leftIcon, contentDescription = leftIconDescription)
            }
        }

        // weight(1f) gives this column all the width left over after the icons. wrapContentHeight
        // then centres the bar vertically within the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f).wrapContentHeight(Alignment.CenterVertically)
        ) {
            // The thumb and the active track use the theme's primary colour, and the inactive
            // track uses that colour passed through opacityStrong. The bar therefore follows the
            // theme on its own.
            val colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.primary,
                activeTrackColor = MaterialTheme.colorScheme.primary,
                inactiveTrackColor = MaterialTheme.colorScheme.primary.opacityStrong(),
            )

            Slider(
                value = value,
                modifier = Modifier
                    .padding(DefaultDimensions.SPACING.element)
                    .testTag("VSlider_bar")
                    .semantics {
                        // The description is rebuilt with the current value, as a percentage of the
                        // range, on each recomposition, so screen readers hear it as it changes.
                        val percent =
                            Math.round(100 * (value - valueRange.start) / (valueRange.endInclusive - valueRange.start))
                        // With valueRange 0..10, a value of 2.5 and sliderDescription
                        // "Brightness", this reads "Brightness: 25 percent". With no description
                        // it reads just "25 percent".
                        contentDescription = (sliderDescription?.let { "$it: " } ?: "") + "$percent percent"
                    },
                onValueChange = onValueChange,
                enabled = enabled,
                valueRange = valueRange,
                colors = colors
            )
        }

        if (rightIcon != null) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Icon(rightIcon, contentDescription = rightIconDescription)
            }
        }
    }
}

/**
 * The preview keeps the value in a MutableFloatState, so each drag writes the new value back and
 * the slider redraws with the thumb in its new place.
 */
@ThemePreview
@Composable
private fun SliderPreview(
    sliderValue: MutableFloatState = mutableFloatStateOf(0f),
    enabled: Boolean = true
) {
    VisaTheme {
        Surface {
            VSlider(
                value = sliderValue.floatValue,
                onValueChange = { sliderValue.floatValue = it },
                enabled = enabled,
                leftIcon = Icons.Default.BrightnessLow,
                rightIcon = Icons.Default.BrightnessHigh,
                leftIconDescription = "Low",
                rightIconDescription = "High"
            )
        }
    }
}
