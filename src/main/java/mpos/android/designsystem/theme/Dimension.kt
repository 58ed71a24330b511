/*
 * Holds a base size with small and large variants, where explicit overrides replace the derived
 * values; for example, base 16.dp gives 12.dp and 20.dp.
 */
package mpos.android.designsystem.theme

import androidx.compose.ui.unit.Dp

data class Dimension(
    val base: Dp,
    private val less: Dp? = null,
    private val more: Dp? = null
) {
    //25% less
    val small: Dp = less ?: (base * 0.75f)

    //25% more
    val large: Dp = more ?: (base * 1.25f)
}
