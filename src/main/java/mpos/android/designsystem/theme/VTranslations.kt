package mpos.android.designsystem.theme

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

/**
 * Enum representing localized string resources for common UI actions and states.
 *
 * It implements [TranslationProvider]: [default] is the string resource id, [translation] an optional override text.
 */
enum class VTranslations(override val default: Int, override var translation: String? = null) : TranslationProvider {

    /**
     * translation is a var on a singleton enum entry, so setting it changes the text for every
     * user of that entry.
     */
    ALLOW(R.string.button_allow),
    CANCEL(R.string.button_cancel),
    CLOSE(R.string.button_close),
    DISMISS(R.string.button_dismiss),
    GO_BACK(R.string.info_go_back);
}
