package mpos.android.designsystem.helper.provider

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

/**
 * Attach localized copy to components while keeping a fallback string resource.
 */
interface TranslationProvider {
    /** String resource id used when no dynamic translation has been supplied. */
    val default: Int

    /** Dynamically resolved translation. When null the [default] resource is used. */
    var translation: String?

    companion object {
        /** Assigns multiple translations in a single call. */
        fun translate(vararg texts: Pair<TranslationProvider, String>){
            // When the same provider appears more than once, the last pair wins, since each call
            // overwrites translation.
            texts.forEach{ (provider, s) ->
                provider.translate(s)
            }
        }

        /**
         * Applies translations and immediately renders [content] in composition scope.
         */
        @SuppressLint("ComposableNaming")
        @Composable
        fun translate(vararg texts: Pair<TranslationProvider, String>, content: @Composable () -> Unit){
            // Translations are assigned before content runs so that get() calls inside it see
            // them.
            translate(*texts)
            content()
        }
    }
}
