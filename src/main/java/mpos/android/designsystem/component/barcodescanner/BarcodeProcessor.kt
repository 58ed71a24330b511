package mpos.android.designsystem.component.barcodescanner

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Detects barcodes in the images the scanner's camera delivers.
 */
interface BarcodeProcessor {
    /**
     * Processes [inputImage]: [onSuccess] receives the detected barcodes, and [onError] the
     * exception when processing fails.
     */
    fun process(inputImage: InputImage, onSuccess: (List<Barcode>) -> Unit, onError: (Exception) -> Unit)
}

/**
 * Used whenever no CompositionLocalProvider supplies a processor higher in the tree.
 */
val LocalBarcodeProcessor: ProvidableCompositionLocal<BarcodeProcessor> = compositionLocalOf {
    MLKitBarcodeProcessor()
}
