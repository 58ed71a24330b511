/*
 * Connects CameraX to barcode detection. setupCamera waits for the process camera provider, then
 * builds a preview on the given PreviewView and an analysis stage. Each analysed frame goes
 * through processImage to a BarcodeProcessor, and each decoded value is passed to
 * onBarcodeScanned. Binding unbinds earlier use cases first. If the requested camera is rejected,
 * it retries with the opposite default camera. The torch is set after binding, and only when the
 * bound camera reports a flash unit.
 */
package mpos.android.designsystem.component.barcodescanner

import android.content.Context

import androidx.annotation.OptIn
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.mlkit.vision.common.InputImage

@OptIn(ExperimentalGetImage::class)
fun setupCamera(
    cameraSelector: CameraSelector,
    flashMode: Boolean,
    previewView: PreviewView?,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    onBarcodeScanned: (String) -> Unit,
    barcodeProcessor: BarcodeProcessor = MLKitBarcodeProcessor()
) {
    // With no PreviewView, nothing is set up and no provider listener is registered.
    previewView ?: return
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    // The listener runs on the main thread once the provider future completes, so get() returns
    // without waiting.
    cameraProviderFuture.addListener({
        val cameraProvider = cameraProviderFuture.get()

        val preview = setupPreview(previewView)
        val analysis = setupAnalysis(context, onBarcodeScanned, barcodeProcessor)

        // A CameraInfoUnavailableException thrown during binding is swallowed, which leaves the
        // camera unbound and gives no signal to the caller.
        try {
            bindCameraToLifecycle(cameraProvider, lifecycleOwner, cameraSelector, preview, analysis, flashMode)
        } catch (e: CameraInfoUnavailableException) { }

    }, ContextCompat.getMainExecutor(context))
}

private fun setupPreview(previewView: PreviewView): Preview {
    return Preview.Builder().build().also {
        it.setSurfaceProvider(previewView.surfaceProvider)
    }
}

private fun setupAnalysis(context: Context, onBarcodeScanned: (String) -> Unit, barcodeProcessor: BarcodeProcessor): ImageAnalysis {
    return ImageAnalysis.Builder().build().also {
        // The analyzer is invoked on the main executor, so processImage starts on the main thread.
        it.setAnalyzer(ContextCompat.getMainExecutor(context)) { imageProxy ->
            processImage(imageProxy, onBarcodeScanned, barcodeProcessor)
        }
    }
}

/**
 * The frame is closed from the processor's callbacks rather than here, so it stays open until the
 * processor finishes. Each detected barcode fires its own callback, and a barcode with no raw
 * value is reported as "".
 */
@OptIn(ExperimentalGetImage::class)
fun processImage(imageProxy: ImageProxy, onBarcodeScanned: (String) -> Unit, barcodeProcessor: BarcodeProcessor) {
    val mediaImage = imageProxy.image
    // A frame with no backing media image is skipped without calling the processor.
    if (mediaImage != null) {
        // Passing the frame's rotation lets the detector read the image upright.
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        barcodeProcessor.process(inputImage, { barcodes ->
            for (barcode in barcodes) {
                onBarcodeScanned(barcode.rawValue ?: "")
            }
            imageProxy.close()
        }, { imageProxy.close() })
    }
}

private fun bindCameraToLifecycle(
    cameraProvider: ProcessCameraProvider,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    preview: Preview,
    analysis: ImageAnalysis,
    flashMode : Boolean
) {
    // Clearing all bound use cases first means calling setupCamera again replaces the earlier
    // binding instead of adding to it.
    cameraProvider.unbindAll()
    // Used when the requested camera cannot be bound
    val fallbackCamera = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
        CameraSelector.DEFAULT_FRONT_CAMERA
    } else {
        CameraSelector.DEFAULT_BACK_CAMERA
    }

    val camera = try {
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            analysis
        )
    } catch (e: IllegalArgumentException) {
        // Only an IllegalArgumentException triggers this retry. If the fallback bind also throws,
        // that exception leaves bindCameraToLifecycle.
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            fallbackCamera,
            preview,
            analysis
        )
    }

    if (camera.cameraInfo.hasFlashUnit()) {
        // The torch is set explicitly either way, so a false flashMode turns off a torch that an
        // earlier binding left on.
        camera.cameraControl.enableTorch(flashMode)
    }
}
