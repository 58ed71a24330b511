/*
 * Robolectric Compose tests for VisaTheme. A Probe composable stores, under a name, the Material
 * color scheme and the CustomizationColors each theme provides. Cases cover a partial custom
 * VisaColorScheme, the light and dark defaults against DefaultColorPalette, and nested themes that
 * either reuse the outer values or rebuild them. The last case checks the error raised when
 * CustomizationColors has no provider.
 */
package mpos.android.designsystem.theme

import androidx.activity.ComponentActivity
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VisaThemeTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Filled during composition and read after waitForIdle; a name probed twice keeps only its
     * last value.
     */
    private val seen = mutableMapOf<String, Pair<ColorScheme, CustomizationColors>>()

    @Composable
    private fun Probe(name: String) {
        seen[name] = MaterialTheme.colorScheme to LocalCustomizationColors.current
    }

    @Test fun customSchemeOverridesSomeColorsAndKeepsTheRest() {
        // Three distinct opaque colors, so each assertion can tell which scheme field fed which
        // theme slot.
        val (a, b, c) = listOf(Color(0xFF010203), Color(0xFF040506), Color(0xFF070809))
        val scheme = VisaColorScheme(colorSurface = a, colorOnSurface = b, declinedErrorStateColor = c, notificationColor = c)
        rule.setContent { VisaTheme(useDarkTheme = true, colorScheme = scheme) { Probe("x") } }
        rule.waitForIdle()
        val (m, custom) = seen.getValue("x")
        // One custom surface sets both surface and background, one onSurface sets both onSurface
        // and onBackground, and c lands in error.
        assertEquals(listOf(a, a, b, b, c), listOf(m.surface, m.background, m.onSurface, m.onBackground, m.error))
        // Primary was not set, so it keeps the dark default.
        assertEquals(DefaultColorPalette.LIGHT_BLUE, m.primary)
        // Unset stroke colors follow the custom onSurface.
        assertEquals(listOf(b, b, c), listOf(custom.animationStrokeColor, custom.cardPresentAnimationStrokeColor, custom.notificationColor))
        // The surface-on-surface color was not set and stays at the dark default.
        assertEquals(DefaultColorPalette.GRAY_700, custom.colorSurfaceOnSurface)
    }

    /**
     * with(DefaultColorPalette) lets the expected lists name palette colors without a prefix.
     */
    @Test fun lightAndDarkDefaults() = with(DefaultColorPalette) {
        rule.setContent {
            VisaTheme(useDarkTheme = false) { Probe("light") }
            // Both themes sit side by side in one content, and each probe sees only its own
            // enclosing theme.
            VisaTheme(useDarkTheme = true) { Probe("dark") }
        }
        rule.waitForIdle()
        val (l, lc) = seen.getValue("light")
        val (d, dc) = seen.getValue("dark")
        assertEquals(
            listOf(BLUE, WHITE, WHITE, WHITE, OFF_BLACK, OFF_BLACK, DARK_RED, GRAY_200, GRAY_100, OFF_BLACK, BLUE),
            listOf(l.primary, l.onPrimary, l.surface, l.background, l.onSurface, l.onBackground, l.error,
                lc.notificationColor, lc.colorSurfaceOnSurface, lc.animationStrokeColor, lc.colorControlActivated),
        )
        assertEquals(
            listOf(LIGHT_BLUE, BLUE, GRAY_900, GRAY_900, OFF_WHITE, OFF_WHITE, DARK_RED, GRAY_700, GRAY_700, OFF_WHITE, LIGHT_BLUE),
            listOf(d.primary, d.onPrimary, d.surface, d.background, d.onSurface, d.onBackground, d.error,
                dc.notificationColor, dc.colorSurfaceOnSurface, dc.cardPresentAnimationStrokeColor, dc.colorControlActivated),
        )
        // Fixed palette fallbacks do not depend on the mode.
        for (c in listOf(lc, dc)) assertEquals(
            listOf(DARK_GREEN, GRAY_400, DARK_RED, DARK_GREEN, GRAY_700),
            listOf(c.contactlessStateActiveColor, c.contactlessStateInactiveColor, c.contactlessStateErrorColor,
                c.approvedStateColor, c.preAuthorizedStateColor),
        )
    }

    @Test fun nestedThemeKeepsOuterUnlessItOverrides() {
        val red = Color(0xFFFF0000)
        val green = Color(0xFF00FF00)
        rule.setContent {
            VisaTheme(useDarkTheme = true, colorScheme = VisaColorScheme(colorPrimary = red)) {
                Probe("outer")
                VisaTheme(useDarkTheme = true) { Probe("plain") }
                VisaTheme(useDarkTheme = false, colorScheme = VisaColorScheme(colorPrimary = green)) { Probe("colors") }
                VisaTheme(useDarkTheme = false, typography = Typography()) { Probe("typography") }
            }
        }
        rule.waitForIdle()
        val outer = seen.getValue("outer")
        val plain = seen.getValue("plain")
        // A nested theme with the same mode and no overrides passes down the very same objects,
        // checked by identity.
        assertSame(outer.first, plain.first)
        assertSame(outer.second, plain.second)
        val (colors, colorsCustom) = seen.getValue("colors")
        // Overriding primary in light mode gives a white surface and also sets
        // colorControlActivated to the new primary.
        assertEquals(listOf(green, DefaultColorPalette.WHITE, green), listOf(colors.primary, colors.surface, colorsCustom.colorControlActivated))
        // Any override rebuilds the theme from defaults, colors included.
        assertEquals(DefaultColorPalette.BLUE, seen.getValue("typography").first.primary)
    }

    @Test fun customizationColorsNeedAProvider() {
        val e = runCatching { rule.setContent { LocalCustomizationColors.current } }.exceptionOrNull()
        // The exception is captured from setContent and must have exactly this type and message;
        // the message is included in the failure text.
        assertTrue("$e", e is IllegalStateException && e.message == "No CustomizationColors provided")
    }
}
