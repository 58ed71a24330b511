/*
 * Binds each signature-capture text key to a string resource id as its default, with a mutable
 * translation that starts null until something assigns it through the TranslationProvider
 * contract.
 */
package mpos.android.designsystem.component.signature

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

/**
 * Text translations for signature capture component.
 */
enum class VSignatureCaptureTranslations(
    override val default: Int,
    override var translation: String? = null
) : TranslationProvider {
    CLEAR_SIGNATURE_TEXT(R.string.signature_capture_clear),
    CANVAS_PLACEHOLDER(R.string.signature_capture_canvas_placeholder)
}
