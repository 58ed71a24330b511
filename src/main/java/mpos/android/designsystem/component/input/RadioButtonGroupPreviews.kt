package mpos.android.designsystem.component.input

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

/**
 * Public preview whose selection is a MutableState parameter, remembered with "Radio 1" by
 * default, so a caller can pass its own state.
 */
@ThemePreview
@Composable
fun RadioButtonGroupPreview(
    state: MutableState<String> = remember {
        mutableStateOf("Radio 1")
    },
) {
    VisaTheme {
        Surface {
            // The MutableState itself is passed, so VRadioButtonGroup can both read and replace
            // the selection; the start value matches the first of the three options.
            VRadioButtonGroup(
                configuration = listOf("Radio 1", "Radio 2", "Radio 3"),
                state = state,
                orientation = RadioButtonGroupOrientation.ROW,
            )
        }
    }
}
