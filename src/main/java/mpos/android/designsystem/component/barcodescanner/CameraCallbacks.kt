/*
 * Bundles the handlers for cancelling, switching to a given camera and toggling the flash.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.camera.core.CameraSelector

data class CameraCallbacks(
    val onCancel: () -> Unit,
    val onCameraSwitch: (CameraSelector) -> Unit,
    val onFlashToggle: (Boolean) -> Unit,
)
