/*
 * Shows a full-screen prompt asking the user to allow camera access. A camera icon, a bold title
 * and a centred description sit in the upper area, and the Allow and Close buttons are fixed below
 * them. The composable does not request any permission itself: it only forwards the two button
 * clicks to onConfirm and onClose. The preview draws it inside VisaTheme with callbacks that do
 * nothing.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.component.button.VOutlinedButton
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VTranslations
import mpos.android.designsystem.theme.VisaTheme

/**
 * The title and description default to translated strings looked up through get. Only the two
 * callbacks must be passed, and they are wired straight to the buttons.
 */
@Composable
fun CameraPermissions(
    title: String = get(VBarcodeScannerTranslations.CAMERA_PERMISSION_TITLE),
    description: String = get(VBarcodeScannerTranslations.CAMERA_PERMISSION_DESCRIPTION),
    onConfirm: () -> Unit,
    onClose: () -> Unit
)
{
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(DefaultDimensions.BARCODE_SCANNER.cameraPermissionPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) makes this column take all the height the button column leaves free. That
            // keeps the buttons at the bottom and centres the icon and text in the space above.
            // The gap between the icon, the title and the description reuses the icon-size
            // dimension.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    DefaultDimensions.BARCODE_SCANNER.cameraPermissionsIconSize, Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                VIcon(
                    imageVector = Icons.Default.CameraAlt,
                    contentDescription = "camera",
                    modifier = Modifier.size(DefaultDimensions.BARCODE_SCANNER.cameraPermissionsIconSize)
                )
                Text(
                    text = title,
                    fontSize = DefaultDimensions.BARCODE_SCANNER.cameraPermissionsTitleSize,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = description,
                    textAlign = TextAlign.Center
                )
            }
            // This column has no weight, so it keeps its natural height and is placed after the
            // weighted column fills the rest.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.BARCODE_SCANNER.cameraPermissionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                VButton(
                    title = get(VTranslations.ALLOW),
                    onClick = onConfirm
                )
                VOutlinedButton(
                    title = get(VTranslations.CLOSE),
                    onClick = onClose
                )
            }

        }
    }
}

@ThemePreview
@Composable
private fun CameraPermissionsPreview() {
    VisaTheme{

        // Only the callbacks are given, so the preview shows the default translated title and
        // description.
        CameraPermissions(onConfirm = {}, onClose = {})

    }
}
