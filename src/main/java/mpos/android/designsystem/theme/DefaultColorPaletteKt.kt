/*
 * Each helper returns a copy of the color with a fixed alpha between 0.12 and 0.67, keeping its
 * RGB and replacing, not scaling, any existing alpha.
 */
package mpos.android.designsystem.theme

import androidx.compose.ui.graphics.Color

fun Color.opacityLight(): Color =
    copy(alpha = 0.12f)

fun Color.opacityMediumLight(): Color =
    copy(alpha = 0.25f)

fun Color.opacityMedium(): Color =
    copy(alpha = 0.38f)

fun Color.opacityMediumStrong(): Color =
    copy(alpha = 0.55f)

fun Color.opacityStrong(): Color =
    copy(alpha = 0.67f)
