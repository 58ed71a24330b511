/*
 * Builds test tags from a type plus normalized segments and attaches them to a Modifier. Also
 * gives the screen density, scaled for one device model.
 */
package mpos.android.designsystem.helper

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag

/**
 * Example: "  Pay Now " becomes "pay-now". Only spaces are replaced, and inner tabs or newlines
 * stay.
 */
private fun String.toTag(): String =
    this
        .trim()
        .lowercase()
        .replace(" ", "-")

// The type is kept as given and comes first; only the non-null segments are normalized.
fun generateTag(type: String, vararg segments: String?): String =
    mutableSetOf(type).apply { segments.filterNotNull().forEach { add(it.toTag()) } }.joinToString("_")

/**
 * Because the tag is built in a set, a segment equal to the type or an earlier segment appears
 * once. For example, ("btn", "Pay", "pay") gives "btn_pay".
 */
fun Modifier.tagWith(type: String, vararg segments: String?): Modifier =
    testTag(generateTag(type, *segments))

@Composable
fun getScaleFactor(): Float {
    val density = LocalDensity.current.density
    // Density is multiplied by 1.25 only when Build.MODEL equals "A35".
    return density * if (Build.MODEL == "A35") 1.25f else 1f
}
