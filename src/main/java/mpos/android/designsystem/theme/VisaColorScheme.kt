package mpos.android.designsystem.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Every color is nullable and defaults to null, so a scheme can set any subset; copy() overrides
 * single colors while keeping the rest.
 */
data class VisaColorScheme(
    val contactlessStateErrorColor: Color? = null,
    val contactlessStateActiveColor: Color? = null,
    val contactlessStateInactiveColor: Color? = null,
    val colorSurface: Color? = null,
    val colorPrimary: Color? = null,
    val colorOnPrimary: Color? = null,
    val colorOnSurface: Color? = null,
    val approvedStateColor: Color? = null,
    val declinedErrorStateColor: Color? = null,
    val preAuthorizedStateColor: Color? = null,
    val notificationColor: Color? = null,
    val animationStrokeColor: Color? = null,
    val cardPresentAnimationStrokeColor: Color? = null,
    val colorControlActivated: Color? = null,
    val colorSurfaceOnSurface: Color? = null,
)

/**
 * A composable function that returns a [ColorScheme] object to be used when dark theme is enabled.
 *
 * @param customColorScheme A custom [VisaColorScheme] object that overrides the default colors.
 *                           If not provided, the default Visa color palette will be used.
 *
 * @return A [ColorScheme] object with custom color values for the dark theme.
 */
@Composable
internal fun getDarkColorScheme(customColorScheme: VisaColorScheme?): ColorScheme {
    // Each role falls back to its default on its own, so a partly filled scheme mixes custom and
    // default colors, and a null scheme gives all defaults. Background reuses colorSurface, so the
    // two always match. Roles not passed here keep the values darkColorScheme supplies.
    return darkColorScheme(
        primary = customColorScheme?.colorPrimary
            ?: DefaultColorPalette.LIGHT_BLUE,
        onPrimary = customColorScheme?.colorOnPrimary
            ?: DefaultColorPalette.BLUE,
        surface = customColorScheme?.colorSurface
            ?: DefaultColorPalette.GRAY_900,
        onSurface = customColorScheme?.colorOnSurface
            ?: DefaultColorPalette.OFF_WHITE,
        background = customColorScheme?.colorSurface ?: DefaultColorPalette.GRAY_900,
        onBackground = customColorScheme?.colorOnSurface
            ?: DefaultColorPalette.OFF_WHITE,
        error = customColorScheme?.declinedErrorStateColor
            ?: DefaultColorPalette.DARK_RED,
    )
}

/**
 * Returns a [ColorScheme] object that defines the light color scheme for the MPOS SDK.
 *
 * @param customColorScheme an optional [VisaColorScheme] object containing custom color values for the light color scheme. If this is not provided, the default color values will be used.
 * @return a [ColorScheme] object that defines the light color scheme for the MPOS SDK.
 */
@Composable
internal fun getLightColorScheme(
    customColorScheme: VisaColorScheme?,
): ColorScheme {
    // Same per-role fallback as the dark scheme, with only the defaults swapped. Background again
    // copies the surface color. Error uses DARK_RED in both themes unless declinedErrorStateColor
    // is set.
    return lightColorScheme(
        primary = customColorScheme?.colorPrimary
            ?: DefaultColorPalette.BLUE,
        onPrimary = customColorScheme?.colorOnPrimary
            ?: DefaultColorPalette.WHITE,
        surface = customColorScheme?.colorSurface
            ?: DefaultColorPalette.WHITE,
        onSurface = customColorScheme?.colorOnSurface
            ?: DefaultColorPalette.OFF_BLACK,
        background = customColorScheme?.colorSurface ?: DefaultColorPalette.WHITE,
        onBackground = customColorScheme?.colorOnSurface
            ?: DefaultColorPalette.OFF_BLACK,
        error = customColorScheme?.declinedErrorStateColor
            ?: DefaultColorPalette.DARK_RED,
    )
}
