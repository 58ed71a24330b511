package mpos.android.designsystem.component.barcodescanner

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Used whenever no CompositionLocalProvider supplies a processor higher in the tree.
 */
val LocalBarcodeProcessor: ProvidableCompositionLocal<BarcodeProcessor> = compositionLocalOf {
    MLKitBarcodeProcessor()
}
