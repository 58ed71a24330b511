/*
 * Empty-list and error message entries, each holding a string resource as its default and a
 * mutable translation that starts as null.
 */
package mpos.android.designsystem.layout

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

enum class VLazyLayoutTranslations(
    override val default: Int,
    override var translation: String? = null
) :
    TranslationProvider {
    EMPTY_MSG(R.string.info_no_items),
    ERROR_MSG(R.string.info_error),
}
