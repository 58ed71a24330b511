package mpos.android.designsystem.preview.content

import androidx.compose.runtime.Composable
import mpos.android.designsystem.preview.PaxPreview

@PaxPreview
@Composable
private fun SystemInterfacePreview() {
    // The content slot is left empty, so nothing is added to SystemInterface.
    SystemInterface(
        true,
        content = {
        }
    )
}
