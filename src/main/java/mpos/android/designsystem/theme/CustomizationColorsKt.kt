/*
 * Builds the customization colors by taking each value from an optional VisaColorScheme and
 * falling back per field to a fixed palette color, a dark-or-light choice, or the passed Material
 * ColorScheme. LocalCustomizationColors carries a result down the composition.
 */
package mpos.android.designsystem.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The default factory throws, so reading this local without an enclosing provider fails with
 * IllegalStateException.
 */
val LocalCustomizationColors: ProvidableCompositionLocal<CustomizationColors> =
    compositionLocalOf<CustomizationColors> { error("No CustomizationColors provided") }

/**
 * Each field falls back on its own, so a null customColorScheme gives all defaults.
 */
@Composable
fun getCustomizationColors(
    customColorScheme: VisaColorScheme?,
    defaultColorScheme: ColorScheme,
    useDarkTheme: Boolean,
): CustomizationColors {

    // Dark theme gives GRAY_700 and light gives GRAY_100; used only when the scheme supplies no
    // colorSurfaceOnSurface.
    val colorSurfaceOnSurfaceDefault = if (useDarkTheme) {
        DefaultColorPalette.GRAY_700
    } else {
        DefaultColorPalette.GRAY_100
    }

    // Matches the surface default in dark theme but differs in light theme, where GRAY_200 is used
    // instead of GRAY_100.
    val notificationDefault = if (useDarkTheme) {
        DefaultColorPalette.GRAY_700
    } else {
        DefaultColorPalette.GRAY_200
    }

    // These five defaults are fixed palette colors, the same in light and dark theme.
    val contactlessStateActiveColor = customColorScheme?.contactlessStateActiveColor
        ?: DefaultColorPalette.DARK_GREEN
    val contactlessStateInactiveColor = customColorScheme?.contactlessStateInactiveColor
        ?: DefaultColorPalette.GRAY_400
    val contactlessStateErrorColor =
        customColorScheme?.contactlessStateErrorColor ?: DefaultColorPalette.DARK_RED
    val approvedStateColor =
        customColorScheme?.approvedStateColor ?: DefaultColorPalette.DARK_GREEN
    val preAuthorizedStateColor =
        customColorScheme?.preAuthorizedStateColor ?: DefaultColorPalette.GRAY_700
    val notificationColor =
        customColorScheme?.notificationColor ?: notificationDefault
    // These three defaults come from defaultColorScheme, so they follow whichever scheme the
    // caller passes rather than useDarkTheme.
    val animationStrokeColor =
        customColorScheme?.animationStrokeColor ?: defaultColorScheme.onSurface
    val cardPresentAnimationStrokeColor =
        customColorScheme?.cardPresentAnimationStrokeColor ?: defaultColorScheme.onSurface
    val colorControlActivated =
        customColorScheme?.colorControlActivated ?: defaultColorScheme.primary
    val colorSurfaceOnSurface =
        customColorScheme?.colorSurfaceOnSurface ?: colorSurfaceOnSurfaceDefault

    return CustomizationColors(
        contactlessStateActiveColor = contactlessStateActiveColor,
        contactlessStateInactiveColor = contactlessStateInactiveColor,
        contactlessStateErrorColor = contactlessStateErrorColor,
        approvedStateColor = approvedStateColor,
        preAuthorizedStateColor = preAuthorizedStateColor,
        notificationColor = notificationColor,
        animationStrokeColor = animationStrokeColor,
        cardPresentAnimationStrokeColor = cardPresentAnimationStrokeColor,
        colorControlActivated = colorControlActivated,
        colorSurfaceOnSurface = colorSurfaceOnSurface
    )
}
