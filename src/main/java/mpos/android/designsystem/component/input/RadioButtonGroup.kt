package mpos.android.designsystem.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Group of [VRadioButton]s, one per configuration entry, on a row or a column
 *
 * @param configuration the label of each button
 * @param state the label of the selected button; a click sets it
 * @param orientation whether the buttons are displayed on a row or a column
 */
@Composable
fun VRadioButtonGroup(
    configuration: List<String>,
    state: MutableState<String>,
    orientation: RadioButtonGroupOrientation,
) {
    val buttons = @Composable {
        configuration.forEach { label ->
            VRadioButton(
                selected = state.value == label,
                onClick = { state.value = label },
                label = label
            )
        }
    }
    when (orientation) {
        RadioButtonGroupOrientation.ROW -> Row { buttons() }
        RadioButtonGroupOrientation.COLUMN -> Column { buttons() }
    }
}
