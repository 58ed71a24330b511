/*
 * Tests string overrides held on enum entries: get returns an entry's translation when it is
 * non-null and otherwise its resource string. Translations are set per entry, in bulk through
 * TranslationProvider.translate, or by the composable overload that wraps content. An @After hook
 * clears every entry, because the values outlive each test.
 */
package mpos.android.designsystem.helper.provider

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import mpos.android.designsystem.layout.VLazyLayout
import mpos.android.designsystem.layout.VLazyLayoutTranslations
import mpos.android.designsystem.theme.VTranslations
import mpos.android.designsystem.theme.VisaTheme
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationProviderTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // Translations live in enum entries shared by every test: clear them.
    @After fun reset() {
        VTranslations.entries.forEach { it.translation = null }
        VLazyLayoutTranslations.entries.forEach { it.translation = null }
    }

    @Test fun translatedEmptyListMessageIsShown() {
        TranslationProvider.translate(VLazyLayoutTranslations.EMPTY_MSG to "Keine Einträge")
        rule.setContent {
            // An empty list makes VLazyLayout show its empty-list message.
            VisaTheme { VLazyLayout(items = emptyList<String>(), itemKey = { it }, itemContent = {}) }
        }
        rule.onNodeWithText("Keine Einträge").assertExists()
        rule.onNodeWithText("No items").assertDoesNotExist()
    }

    @Test fun getPrefersAnyNonNullTranslationElseTheResource() {
        // An empty string is non-null, so it replaces the resource.
        VTranslations.CLOSE.translate("")
        VTranslations.DISMISS.translate("Weg")
        val texts = mutableListOf<String>()
        rule.setContent {
            // Cleared on each composition, so a recomposition does not append duplicates.
            texts.clear()
            // Both the member get and the top-level get(entry) are exercised.
            texts += listOf(VTranslations.CANCEL.get(), VTranslations.CLOSE.get(), get(VTranslations.DISMISS))
        }
        rule.waitForIdle()
        // CANCEL has no translation, so its resource "Cancel" is returned; CLOSE gives the empty
        // override.
        assertEquals(listOf("Cancel", "", "Weg"), texts)
    }

    @Test fun translateManyLastPairWinsAndComposableFormAppliesBeforeContent() {
        // CANCEL appears twice, and the later pair "c" wins.
        TranslationProvider.translate(VTranslations.CANCEL to "a", VTranslations.CLOSE to "b", VTranslations.CANCEL to "c")
        assertEquals(listOf("c", "b"), listOf(VTranslations.CANCEL.translation, VTranslations.CLOSE.translation))
        rule.setContent {
            // The composable form sets translations before its content reads them, so the text
            // shows "Zurück".
            TranslationProvider.translate(VTranslations.GO_BACK to "Zurück") {
                Text(VTranslations.GO_BACK.get())
            }
        }
        rule.onNodeWithText("Zurück").assertExists()
    }
}
