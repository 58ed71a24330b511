package mpos.android.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp

/**
 * The dark-mode flag of the enclosing VisaTheme. Defaults to null, so the outermost VisaTheme always
 * builds a full theme and only calls nested inside one can take the pass-through path; a nested call
 * given no flag keeps this mode.
 */
private val LocalAppliedDarkTheme = compositionLocalOf<Boolean?> { null }

/**
 * Corner radius of VButton and VOutlinedButton.
 */
val LocalCornerRadius = compositionLocalOf<Dp> { DefaultDimensions.BUTTON.radius }

/**
 * Ripple in the primary color, for checked and selected controls.
 */
val primaryRippleTheme: RippleConfiguration
    @Composable get() = RippleConfiguration(color = MaterialTheme.colorScheme.primary)

@Composable
fun VisaTheme(
    useDarkTheme: Boolean = LocalAppliedDarkTheme.current ?: isSystemInDarkTheme(),
    colorScheme: VisaColorScheme? = null,
    typography: Typography? = null,
    shapes: Shapes? = null,
    content: @Composable () -> Unit
) {
    // Nested theme in the same mode without overrides keeps the enclosing theme
    if (LocalAppliedDarkTheme.current == useDarkTheme && colorScheme == null && typography == null && shapes == null) {
        content()
        return
    }

    // Any override rebuilds everything from defaults instead of merging with the enclosing theme,
    // so a nested call passing only typography also resets colors and shapes.
    val materialColorScheme = if (useDarkTheme) getDarkColorScheme(colorScheme) else getLightColorScheme(colorScheme)
    val resultTypography = typography ?: Typography()
    val resultShapes = shapes ?: Shapes()
    MaterialTheme(
        colorScheme = materialColorScheme,
        typography = resultTypography,
        shapes = resultShapes
    ) {
        // Marks the subtree as themed and supplies colors derived from the same scheme that
        // MaterialTheme received.
        CompositionLocalProvider(
            LocalAppliedDarkTheme provides useDarkTheme,
            LocalCustomizationColors provides getCustomizationColors(colorScheme, materialColorScheme, useDarkTheme),
        ) {
            content()
        }
    }
}
