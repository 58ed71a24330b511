package mpos.android.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Defaults to false, so the outermost VisaTheme always builds a full theme and only calls nested
 * inside one can take the pass-through path.
 */
private val LocalThemeApplied = compositionLocalOf { false }

/**
 * Background and onBackground reuse the surface values, so one custom color drives both roles.
 */
@Composable
private fun getLightColorScheme(
    customColorScheme: VisaColorScheme?,
): ColorScheme = lightColorScheme(
    primary = customColorScheme?.colorPrimary ?: DefaultColorPalette.BLUE,
    onPrimary = customColorScheme?.colorOnPrimary ?: DefaultColorPalette.WHITE,
    surface = customColorScheme?.colorSurface ?: DefaultColorPalette.WHITE,
    background = customColorScheme?.colorSurface ?: DefaultColorPalette.WHITE,
    onSurface = customColorScheme?.colorOnSurface ?: DefaultColorPalette.BLACK,
    onBackground = customColorScheme?.colorOnSurface ?: DefaultColorPalette.BLACK,
    error = customColorScheme?.declinedErrorStateColor ?: DefaultColorPalette.RED,
)

/**
 * Differs from the light scheme only in the surface and onSurface defaults.
 */
@Composable
private fun getDarkColorScheme(
    customColorScheme: VisaColorScheme?,
): ColorScheme = darkColorScheme(
    primary = customColorScheme?.colorPrimary ?: DefaultColorPalette.BLUE,
    onPrimary = customColorScheme?.colorOnPrimary ?: DefaultColorPalette.WHITE,
    surface = customColorScheme?.colorSurface ?: DefaultColorPalette.LIGHT_BLACK,
    background = customColorScheme?.colorSurface ?: DefaultColorPalette.LIGHT_BLACK,
    onSurface = customColorScheme?.colorOnSurface ?: DefaultColorPalette.WHITE,
    onBackground = customColorScheme?.colorOnSurface ?: DefaultColorPalette.WHITE,
    error = customColorScheme?.declinedErrorStateColor ?: DefaultColorPalette.RED,
)

/**
 * Strokes and the activated control color fall back to the resolved Material scheme, so a custom
 * colorOnSurface also recolors the strokes. In the default dark theme they are WHITE.
 */
@Composable
private fun getCustomizationColors(
    customColorScheme: VisaColorScheme?,
    defaultColorScheme: ColorScheme,
    useDarkTheme: Boolean,
): CustomizationColors = CustomizationColors(
    contactlessStateActive = customColorScheme?.contactlessStateActiveColor ?: DefaultColorPalette.LIGHT_GREEN,
    contactlessStateInactive = customColorScheme?.contactlessStateInactiveColor ?: DefaultColorPalette.LIGHT_GRAY_2,
    contactlessStateError = customColorScheme?.contactlessStateErrorColor ?: DefaultColorPalette.DARK_RED,
    approvedState = customColorScheme?.approvedStateColor ?: DefaultColorPalette.DARK_GREEN,
    preAuthorizedState = customColorScheme?.preAuthorizedStateColor ?: DefaultColorPalette.DARKER_GRAY,
    notification = customColorScheme?.notificationColor ?: DefaultColorPalette.ORANGE,
    animationStroke = customColorScheme?.animationStrokeColor ?: defaultColorScheme.onSurface,
    cardPresentAnimationStroke = customColorScheme?.cardPresentAnimationStrokeColor ?: defaultColorScheme.onSurface,
    colorControlActivated = customColorScheme?.colorControlActivated ?: defaultColorScheme.primary,
    colorSurfaceOnSurface = customColorScheme?.colorSurfaceOnSurface ?: when (useDarkTheme) {
        true -> DefaultColorPalette.DARKER_GRAY
        false -> DefaultColorPalette.LIGHTER_GRAY
    },
)

@Composable
fun VisaTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    scheme: VisaColorScheme? = null,
    typography: Typography? = null,
    shapes: Shapes? = null,
    content: @Composable () -> Unit
) {
    // Nested theme without overrides keeps the enclosing theme
    if (LocalThemeApplied.current && scheme == null && typography == null && shapes == null) {
        content()
        return
    }

    // Any override rebuilds everything from defaults instead of merging with the enclosing theme,
    // so a nested call passing only typography also resets colors and shapes.
    val colorScheme = if (useDarkTheme) getDarkColorScheme(scheme) else getLightColorScheme(scheme)
    val resultTypography = typography ?: Typography()
    val resultShapes = shapes ?: Shapes()
    MaterialTheme(
        colorScheme = colorScheme,
        typography = resultTypography,
        shapes = resultShapes
    ) {
        // Marks the subtree as themed and supplies colors derived from the same scheme that
        // MaterialTheme received.
        CompositionLocalProvider(
            LocalThemeApplied provides true,
            LocalCustomizationColors provides getCustomizationColors(scheme, colorScheme, useDarkTheme),
        ) {
            content()
        }
    }
}
