/*
 * Maps each timer message to a string resource used as its default, with a translation that starts
 * null and can be reassigned.
 */
package mpos.android.designsystem.component.status

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

enum class VTimerTranslations(
    override val default: Int,
    override var translation: String? = null,
) : TranslationProvider {
    TIMER_MSG(R.string.timer_expiry_seconds),
    EXPIRED_TEXT(R.string.timer_expired_message),
}
