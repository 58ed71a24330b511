/*
 * Draws a Material3 radio button followed by a spacer and an optional text label in a vertically
 * centred row, choosing the ripple and the disabled-selected colour from the selection state. The
 * preview stacks three of these buttons that share one selected index, and clicking the first one
 * also shows or hides the third.
 */
package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMedium
import mpos.android.designsystem.theme.primaryRippleTheme

/**
 * [RadioButton] that updates the default ripple when selected
 *
 * @param selected true when this button is selected
 * @param onClick the callback to invoke when the button is clicked
 * @param modifier [Modifier] used to adjust the layout
 * @param enabled whether this button is enabled
 */
@Composable
fun VRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testTag: String = "RadioButton",
    label: String? = "",
    spacing: Dp = 0.dp
) {
    // Both branches yield a provided value, so CompositionLocalProvider always gets exactly one;
    // the unselected branch re-provides the current ripple configuration, keeping whatever the
    // enclosing composition supplies.
    val colorButton = if (selected) {
        LocalRippleConfiguration provides primaryRippleTheme
    } else {
        LocalRippleConfiguration provides LocalRippleConfiguration.current
    }
    CompositionLocalProvider(colorButton) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a selected button overrides disabledSelectedColor, setting it to the primary
            // colour at medium opacity; an unselected button uses the plain defaults.
            val color = if (selected) {
                RadioButtonDefaults.colors(
                    disabledSelectedColor = MaterialTheme.colorScheme.primary.opacityMedium()
                )
            } else {
                RadioButtonDefaults.colors()
            }
            // The caller's modifier is applied to the radio button itself, not to the Row, so
            // focus or size settings leave the spacer and label untouched.
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = modifier.testTag(testTag),
                enabled = enabled,
                colors = color
            )
            // The spacer is always composed, even with the default 0.dp width or a null label.
            Spacer(modifier = Modifier.width(spacing))
            // The label defaults to an empty string, so a Text is composed unless null is passed
            // explicitly.
            if (label != null) {
                Text(text = label)
            }
        }
    }
}

@ThemePreview
@Composable
private fun RadioButtonPreview() {
    VisaTheme {
        Column {
            // Holds the index of the chosen button, 0 to 2; each button is selected when its index
            // matches.
            var selected by remember {
                mutableStateOf(0)
            }
            var hide by remember {
                mutableStateOf(false)
            }
            TextField(modifier = Modifier.testTag("input"), value = "Test", onValueChange = {})
            // The first button cannot take focus; clicking it selects it and flips hide.
            VRadioButton(
                selected = selected == 0, onClick = {
                    selected = 0
                    hide = !hide
                },
                modifier = Modifier.focusProperties { canFocus = false }
            )
            VRadioButton(selected = selected == 1, onClick = {
                selected = 1
            })
            // The third button is composed only while hide is true.
            if (hide) {
                VRadioButton(selected = selected == 2, onClick = {
                    selected = 2
                })
            }
        }
    }
}
