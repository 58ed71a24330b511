package mpos.android.designsystem.component.barcodescanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for the barcode scanner.
 *
 * Exposes scanner state and events.
 */
interface BarcodeScannerViewModel {

    /**
     * Flow of valid QR code text content.
     *
     * Empty initially, emits on each valid scan.
     */
    val validScannedQrCodes: Flow<String>

    /** Currently displayed localized error / feedback message shown to the user when a scanned code is invalid. */
    val localizedErrorMessage: StateFlow<String?>

    /** Called when a QR code is scanned from camera. */
    fun onCodeScanned(textContent: String)

    /**
     * Callers get only the interface. The error-dismiss timers are launched in the given
     * coroutineScope, so they run only as long as that scope is active.
     */
    companion object {
        /** Creates a [BarcodeScannerViewModel] using the provided validation logic. */
        fun create(validateCode: (String) -> QrCodeValidation, coroutineScope: CoroutineScope): BarcodeScannerViewModel =
            BarcodeScannerViewModelImpl(
                validateCode = validateCode,
                coroutineScope = coroutineScope
            )
    }
}
