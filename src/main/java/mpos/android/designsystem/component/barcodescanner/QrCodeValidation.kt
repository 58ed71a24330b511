package mpos.android.designsystem.component.barcodescanner

/** Result of validating a QR code in the barcode scanner. */
sealed interface QrCodeValidation {
    data object Valid : QrCodeValidation

    /**
     * The message is already localized and is shown to the user as is.
     */
    data class Invalid(val localizedErrorMessage: String) : QrCodeValidation
}
