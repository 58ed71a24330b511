package mpos.android.designsystem.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * Preview of [VToggleButton] with a shared checked state and toggle interaction.
 *
 * This preview demonstrates:
 * - Icon content that switches between a filled and an outlined lock
 * - A button with a custom size
 * - Interactive toggle behavior using onCheckedChange callback
 */
@ThemePreview
@Composable
private fun ToggleButtonPreview() {
    // Both buttons below read and write this one state, so toggling either flips both; remember
    // keeps it across recompositions of the preview.
    var checked by remember { mutableStateOf(false) }
    // One callback is reused by both buttons so they cannot drift out of sync.
    val onChecked: (Boolean) -> Unit = { checked = it }

    VisaTheme {
        Surface {
            Column(
                modifier = Modifier.padding(DefaultDimensions.SPACING.element),
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
                horizontalAlignment = Alignment.Start,
            ) {
                // Icon reflects the checked state
                VToggleButton(
                    checked = checked,
                    onCheckedChange = onChecked,
                ) {
                    // Reading checked inside the content lambda makes the icon recompose whenever
                    // either button toggles.
                    if (checked) {
                        // The content description changes with the state so screen readers
                        // announce the current state, not just the control.
                        Icon(Icons.Filled.Lock, "Lock")
                    } else {
                        Icon(Icons.Outlined.Lock, "Unlock")
                    }
                }

                // With custom size
                VToggleButton(
                    checked = checked,
                    onCheckedChange = onChecked,
                    modifier = Modifier.size(70.dp, 50.dp),
                    fixedSize = true,
                    useThemeShape = true,
                ) {
                    Text("Toggle")
                }
            }
        }
    }
}

/**
 * Preview demonstrating the useThemeShape parameter.
 *
 * This preview shows:
 * - VToggleButton with the theme shape (24dp corners)
 * - VToggleButton with 4dp corners (like tipping)
 */
@ThemePreview
@Composable
private fun ToggleButtonThemeShapePreview() {
    // Starts checked so both buttons first render in their checked styling; they share this state
    // and toggle together.
    var checked by remember { mutableStateOf(true) }

    // The corner size is set explicitly so the useThemeShape = true button has a known radius to
    // compare against the fixed-shape button below.
    VisaTheme(shapeCornerSize = 24.dp) {
        Surface {
            Column(
                modifier = Modifier.padding(DefaultDimensions.SPACING.element),
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
                horizontalAlignment = Alignment.Start,
            ) {
                // Uses theme shape (24dp)
                Text("useThemeShape = true (24dp corners)")
                VToggleButton(
                    checked = checked,
                    onCheckedChange = { checked = it },
                    modifier = Modifier.size(100.dp),
                    fixedSize = true,
                    useThemeShape = true,
                ) {
                    Icon(Icons.Filled.Lock, "Lock")
                }

                // Tipping prompt behavior: uses fixed 4dp shape
                Text("useThemeShape = false (4dp corners - like tipping)")
                VToggleButton(
                    checked = checked,
                    onCheckedChange = { checked = it },
                    modifier = Modifier.size(70.dp, 50.dp),
                    fixedSize = true,
                    useThemeShape = false,
                ) {
                    Text("Toggle")
                }
            }
        }
    }
}
