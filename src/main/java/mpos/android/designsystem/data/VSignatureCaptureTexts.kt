package mpos.android.designsystem.data

/**
 * canvasPlaceholder is the only optional field and defaults to null; callers must supply the other
 * four texts.
 */
data class VSignatureCaptureTexts(
    /**
     * The header text
     * Ex.: "To finish your purchase, please capture your signature"
     *
     */
    val header: String,
    /**
     * The text of the continue button
     * Ex: "Finish my purchase"
     *
     */
    val continueButtonText: String,

    /**
     * The text of the clear signature action
     * Ex: "Clear signature"
     *
     */
    val clearSignatureText: String,

    /**
     * The text of the abort transaction action
     * Ex: "Abort Transaction"
     *
     */
    val abortTransactionText: String,
    val canvasPlaceholder: String? = null,
)
