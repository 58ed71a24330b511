/*
 * Holds the ten resolved colors that getCustomizationColors builds and LocalCustomizationColors
 * carries; as a data class it compares and copies by value.
 */
package mpos.android.designsystem.theme

import androidx.compose.ui.graphics.Color

data class CustomizationColors(
    val contactlessStateActiveColor: Color,
    val contactlessStateInactiveColor: Color,
    val contactlessStateErrorColor: Color,
    val approvedStateColor: Color,
    val preAuthorizedStateColor: Color,
    val notificationColor: Color,
    val animationStrokeColor: Color,
    val cardPresentAnimationStrokeColor: Color,
    val colorControlActivated: Color,
    val colorSurfaceOnSurface: Color,
)
