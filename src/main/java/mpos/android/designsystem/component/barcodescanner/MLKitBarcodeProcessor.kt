package mpos.android.designsystem.component.barcodescanner

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Implementation of [BarcodeProcessor] using Google ML Kit.
 */
class MLKitBarcodeProcessor : BarcodeProcessor {
    /**
     * Processes the provided [inputImage] to detect barcodes.
     *
     * @param inputImage The [InputImage] to process.
     * @param onSuccess A callback invoked when barcodes are successfully detected.
     * @param onError A callback invoked with the exception when processing fails.
     */
    override fun process(
        inputImage: InputImage,
        onSuccess: (List<Barcode>) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // Create a barcode scanner instance.
        val barcodeScanner = BarcodeScanning.getClient()

        // Process the image for barcode detection.
        val task = barcodeScanner.process(inputImage)

        // Handle successful barcode detection.
        task
            .addOnSuccessListener { barcodes ->
                onSuccess(barcodes)
            }
            .addOnFailureListener { e ->
                onError(e)
            }
            // Always release the scanner once the task completes, even in case of failure.
            .addOnCompleteListener {
                barcodeScanner.close()
            }
    }
}
