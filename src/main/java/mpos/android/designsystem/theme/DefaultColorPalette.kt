/*
 * A flat set of fixed colors that the themes and components can fall back to, each a constant
 * Compose Color built from a hex literal.
 */
package mpos.android.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * The fixed colors that the themes and components fall back to.
 */
object DefaultColorPalette {
    /**
     * Each literal is 32-bit ARGB with alpha in the top byte; every entry here has FF, fully
     * opaque, except TRANSPARENT, whose alpha byte is 00.
     */
    val BLACK = Color(0xFF000000)
    val OFF_BLACK = Color(0xFF1C1C1C)
    val WHITE = Color(0xFFFFFFFF)
    val OFF_WHITE = Color(0xFFF7F7F7)
    val TRANSPARENT = Color(0x00000000)
    val BLUE = Color(0xFF1434CB)
    val LIGHT_BLUE = Color(0xFFB3C5FF)
    val VISA_BLUE = Color(0xFF1A1F71)
    val VISA_GOLD = Color(0xFFF7B600)
    val GREEN = Color(0xFF43A047)
    val DARK_GREEN = Color(0xFF1B5E20)
    val LIGHT_GREEN = Color(0xFFC8E6C9)
    val DARK_RED = Color(0xFFB71C1C)
    val ORANGE = Color(0xFFEF6C00)
    val LIGHT_YELLOW = Color(0xFFFFF59D)
    val GRAY = Color(0xFF9E9E9E)
    val GRAY_100 = Color(0xFFF5F5F5)
    val GRAY_200 = Color(0xFFEEEEEE)
    val GRAY_400 = Color(0xFFBDBDBD)
    val GRAY_700 = Color(0xFF616161)
    val GRAY_900 = Color(0xFF212121)
    val TO_BE_REMOVED__GRAY = Color(0xFF808080)
}
