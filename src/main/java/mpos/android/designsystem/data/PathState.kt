/*
 * Holds a drawable path with the color and stroke width used to draw it.
 */
package mpos.android.designsystem.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

data class PathState(
    val path: Path,
    val color: Color,
    val stroke: Float,
)
