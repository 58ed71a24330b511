/*
 * Wraps the Material 3 icon toggle button as a design-system composable, passing checked state,
 * callback, enabled flag, colors and interaction source straight through. It holds no state, so
 * the caller must keep checked and update it from onCheckedChange, as the preview does.
 */
package mpos.android.designsystem.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview

/**
 * The default interaction source is remembered, so its press state survives recomposition when the
 * caller passes none.
 */
@Composable
fun VIconToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconToggleButtonColors = IconButtonDefaults.iconToggleButtonColors(),
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    IconToggleButton(
        modifier = modifier,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = colors,
        interactionSource = source,
    ) {
        content.invoke()
    }
}

@ThemePreview
@Composable
fun IconToggleButtonPreview() {
    // Without remember, every recomposition would reset the preview to unchecked.
    var checked by remember { mutableStateOf(false) }
    VIconToggleButton(
        checked = checked,
        onCheckedChange = { checked = it }
    ) {
        // The filled lock appears when checked and the outlined one otherwise.
        if (checked) {
            Icon(Icons.Filled.Lock, "Lock")
        } else {
            Icon(Icons.Outlined.Lock, "Unlock")
        }
    }
}
