package mpos.android.designsystem.theme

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
