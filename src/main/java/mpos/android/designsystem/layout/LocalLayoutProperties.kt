package mpos.android.designsystem.layout

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import mpos.android.designsystem.data.LayoutProperties

/**
 * [LayoutProperties] of the enclosing [VBaseLayout] content. Reading this with no provider above
 * it throws, so content must be inside a [VBaseLayout].
 */
val LocalLayoutProperties: ProvidableCompositionLocal<LayoutProperties> =
    compositionLocalOf<LayoutProperties> { error("No LayoutProperties provided") }
