/*
 * Previews the closable error card in the app theme, showing the message that camera access is
 * required, with a close handler that does nothing.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mpos.android.designsystem.R
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@Composable
@ThemePreview
private fun CameraPermissionsPreview() {
    VisaTheme {
        BarcodeScannerErrorCloseCard(
            message = stringResource(R.string.barcode_scanner_message_permission_error_camera_access_required),
            onClose = {},
        )
    }
}
