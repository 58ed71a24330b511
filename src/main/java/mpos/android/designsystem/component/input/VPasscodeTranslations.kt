package mpos.android.designsystem.component.input

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

/**
 * Collection of translations for V Passcodes
 */
enum class VPasscodeTranslations(
    override val default: Int,
    override var translation: String? = null
) : TranslationProvider {
    /**
     * Semantics for a passcode
     */
    PASSCODE_SEMANTICS(
        R.string.passcode_semantics,
    )
}
