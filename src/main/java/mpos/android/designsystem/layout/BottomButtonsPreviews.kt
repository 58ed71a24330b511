/*
 * Previews BaseLayout with a footer of horizontal bottom buttons, rendered once per device
 * annotation stacked on the function. The start button is given the SECONDARY type, while the end
 * button keeps its default type.
 */
package mpos.android.designsystem.layout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import mpos.android.designsystem.preview.Device
import mpos.android.designsystem.theme.VisaTheme

@Device.PAX.A35.Preview
@Device.SUNMI.D3Pro_T3Pro.Preview
@Composable
private fun HorizontalBottomButtonsPreview() = VisaTheme {
    BaseLayout(
        footer = {
            HorizontalBottomButtons(
                startText = "Star",
                startButtonType = ButtonType.SECONDARY,
                endText = "End",
            )
        }
    ) {
        Text(text = "Demo Content")
    }
}
