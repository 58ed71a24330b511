/*
 * Routes each scanned string through the injected validator. Valid text is pushed to a shared flow
 * for collectors. Invalid text puts its localized message into a state flow, which is cleared
 * again after three seconds. The class delegates CoroutineScope to the given scope, so dismissal
 * timers run in that scope and are cancelled with it.
 */
package mpos.android.designsystem.component.barcodescanner

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Implementation of [BarcodeScannerViewModel] using pure Compose/Kotlin patterns (no Android ViewModel base). */
internal class BarcodeScannerViewModelImpl(
    private val validateCode: (String) -> QrCodeValidation,
    coroutineScope: CoroutineScope
) : BarcodeScannerViewModel, CoroutineScope by coroutineScope {

    // scanner state (public flows)
    private val _localizedErrorMessage = MutableStateFlow<String?>(null)
    override val localizedErrorMessage: StateFlow<String?> = _localizedErrorMessage

    /**
     * Replay is zero, so a valid scan emitted while nothing is collecting is not kept.
     */
    private val _validScannedQrCodes = MutableSharedFlow<String>(extraBufferCapacity = 1)
    override val validScannedQrCodes: Flow<String> = _validScannedQrCodes

    private var errorMessageDismissJob: Job? = null

    // shows the message and clears it after a delay, replacing any pending dismissal
    private fun displayErrorMessage(message: String) {
        // Cancelling first means a second invalid scan restarts the full three-second window, so
        // the older timer cannot clear the newer message early.
        errorMessageDismissJob?.cancel()
        _localizedErrorMessage.value = message
        errorMessageDismissJob =
            launch {
                delay(INVALID_CODE_POPUP_DURATION)
                _localizedErrorMessage.value = null
            }
    }

    override fun onCodeScanned(textContent: String) {
        when (val validation = validateCode(textContent)) {
            QrCodeValidation.Valid -> _validScannedQrCodes.tryEmit(textContent)
            is QrCodeValidation.Invalid -> displayErrorMessage(validation.localizedErrorMessage)
        }
    }

    companion object {
        private val INVALID_CODE_POPUP_DURATION = 3.seconds
    }
}
