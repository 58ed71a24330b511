/*
 * Wraps the Material 3 checkbox so that a checked box uses the primary ripple configuration and,
 * when disabled, a medium-opacity primary fill. An unchecked box keeps the inherited ripple and
 * default colors.
 */
package mpos.android.designsystem.component.input

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.opacityMedium
import mpos.android.designsystem.theme.primaryRippleTheme
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testTag: String = "Checkbox"
) {
    // When unchecked, the current ripple configuration is provided again, so nothing changes.
    val rippleColor = if (checked) primaryRippleTheme else LocalRippleConfiguration.current

    // The override reaches only this checkbox's subtree, so sibling components keep their ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleColor) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier.testTag(testTag),
            enabled = enabled,
            colors = if (checked) {
                // Only the disabled-checked color is overridden; all other colors stay at the
                // Material defaults.
                CheckboxDefaults.colors(
                    disabledCheckedColor = MaterialTheme.colorScheme.primary.opacityMedium(),
                )
            } else {
                CheckboxDefaults.colors()
            }

        )
    }
}

@ThemePreview
@Composable
private fun CheckboxPreview() {
    VisaTheme {
        Checkbox(false, {})
    }
}
