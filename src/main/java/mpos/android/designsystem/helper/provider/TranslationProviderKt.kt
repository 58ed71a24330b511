@file:JvmName("TranslationProviderKt")

package mpos.android.designsystem.helper.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Overrides the translation used when rendering the provider's text.
 */
fun TranslationProvider.translate(text: String) {
    translation = text
}

/** Resolves the provider's text, falling back to a string resource when needed. */
@Composable
fun TranslationProvider.get(): String {
    // Any non-null translation wins; only null falls back to the default resource.
    return translation ?: stringResource(default)
}

/** Resolves the [provider]'s text, as [TranslationProvider.get] does. */
@Composable
@JvmName("getTranslation")
fun get(provider: TranslationProvider): String = provider.get()
