/*
 * Robolectric tests for VBarcodeScanner and its helpers processImage and calculateFrame. A
 * FakeProcessor is supplied through LocalBarcodeProcessor, so no real detection runs, and frames
 * are hand-built ImageProxy and Image objects. The tests drive the permission flow by granting
 * camera access on the shadow application and answering requests through the activity. They also
 * check the use cases bound on the process-wide camera provider and its torch state. The
 * file-level opt-in is needed because ImageProxy.image is marked experimental in CameraX.
 */
@file:OptIn(ExperimentalGetImage::class)

package mpos.android.designsystem.component.barcodescanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.camera.core.*
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private var cancels = 0
    private val scanned = mutableListOf<String>()
    /**
     * A getter, so each access resolves the provider again; get() blocks on the future it returns.
     */
    private val provider get() = ProcessCameraProvider.getInstance(rule.activity).get()

    @Before fun setUp() {
        // The camera provider is process-wide, so use cases bound by an earlier test are cleared
        // first.
        provider.unbindAll()
        // The IfNeeded form makes repeating this before every test harmless.
        MlKitContext.initializeIfNeeded(rule.activity.applicationContext, listOf(CommonComponentRegistrar()))
    }

    @Test fun grantedCameraBindsAndAFrameReachesOnBarcodeScanned() {
        grantCamera()
        setScanner(FakeProcessor(listOf("QR-42")))
        // Two use cases are bound, preview first and analysis second; the casts would fail on the
        // other order.
        val (preview, analysis) = provider.boundUseCases
        assertNotNull((preview as Preview).surfaceProvider)
        (analysis as ImageAnalysis).analyzer!!.analyze(Frame(FakeImage()))
        assertEquals(listOf("QR-42"), scanned)
    }

    @Test fun withoutPermissionAllowAsksAndCloseOrDenialCancels() {
        setScanner()
        rule.onNodeWithText("Camera access").assertIsDisplayed()
        rule.onNodeWithText("Close").performClick()
        // Closing the rationale cancels once; Allow then hides the rationale and asks for CAMERA
        // alone.
        assertEquals(1, cancels)
        rule.onNodeWithText("Allow").performClick()
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        rule.onNodeWithText("Camera access").assertDoesNotExist()
        answer(request, PackageManager.PERMISSION_DENIED)
        // A denial from the system dialog cancels a second time and binds nothing.
        assertEquals(2, cancels)
        assertTrue(provider.boundUseCases.isEmpty())
    }

    @Test fun aGrantFromTheSystemDialogBindsTheCamera() {
        setScanner()
        rule.onNodeWithText("Allow").performClick()
        // Granted before answering, so the scanner's own permission check after the result sees
        // the grant.
        grantCamera()
        answer(shadowOf(rule.activity).lastRequestedPermission, PackageManager.PERMISSION_GRANTED)
        assertEquals(2, provider.boundUseCases.size)
        assertEquals(0, cancels)
    }

    @Test fun cancelTurnsFlashOffThenCancelsAfterDelay() {
        shadowOf(rule.activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        grantCamera()
        setScanner()
        rule.onNodeWithContentDescription("Turn flash on").performClick()
        idleMain()
        // Two idle rounds let the click reach the camera before the torch is read.
        assertTrue(provider.torchEnabled)
        rule.onNodeWithText("Cancel").performClick()
        idleMain()
        assertFalse(provider.torchEnabled)
        // Cancel turns the torch off right away but delays onCancel, so it has not run yet;
        // advancing the clock 300 ms lets it run.
        assertEquals(0, cancels)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, cancels)
    }

    @Test fun processImageSkipsEmptyFramesReportsEachCodeClosesOnSuccessOrFailure() {
        val processor = FakeProcessor(listOf("A", null))
        processImage(Frame(null), { scanned += it }, processor)
        // A frame without an image is skipped, so the processor is never called.
        assertTrue(processor.images.isEmpty())

        val frame = Frame(FakeImage())
        processImage(frame, { scanned += it }, processor)
        // The null raw value arrives as "", so each found code is reported, null ones as empty
        // strings.
        assertEquals(listOf("A", ""), scanned)
        // The frame's rotation of 90 is passed on into the InputImage.
        assertEquals(90, processor.images.single().rotationDegrees)
        assertTrue(frame.closed)

        val failed = Frame(FakeImage())
        processImage(failed, { scanned += it }, FakeProcessor(null))
        assertTrue(failed.closed)
        // A failed detection still closes the frame but reports nothing, so scanned stays at two.
        assertEquals(2, scanned.size)
    }

    @Test fun calculateFrameGeometry() {
        // The square side is 0.44 of the shorter side, 0.44 × 1080 = 475.2, centred across the
        // width: (1080 − 475.2) / 2 = 302.4 on the left, top at 100, bottom 100 + 475.2.
        assertEquals(Rect(302.4f, 100f, 777.6f, 575.2f), calculateFrame(0.44f, 100f, Size(1080f, 1920f)).round())
        // In landscape the shorter side is still 1080, so the side stays 475.2 and left is (1920 −
        // 475.2) / 2 = 722.4.
        assertEquals(Rect(722.4f, 100f, 1197.6f, 575.2f), calculateFrame(0.44f, 100f, Size(1920f, 1080f)).round())
        // A zero size gives a zero-area rect at the top offset.
        assertEquals(Rect(0f, 100f, 0f, 100f), calculateFrame(0.44f, 100f, Size.Zero))
    }

    private fun Rect.round() = Rect(r(left), r(top), r(right), r(bottom))
    /**
     * Rounds to one decimal so float error does not break the equality checks.
     */
    private fun r(v: Float) = Math.round(v * 10) / 10f

    private fun grantCamera() = shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Two rounds, since idling Compose can post main-looper work and that work can trigger
     * recomposition again.
     */
    private fun idleMain() = repeat(2) { rule.waitForIdle(); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Robolectric shows no real dialog, so the result is delivered straight to the activity.
     */
    private fun answer(request: ShadowActivity.PermissionsRequest, result: Int) {
        @Suppress("DEPRECATION")
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idleMain()
    }

    private fun setScanner(processor: BarcodeProcessor = FakeProcessor(emptyList())) {
        rule.setContent {
            CompositionLocalProvider(LocalBarcodeProcessor provides processor) {
                VisaTheme { VBarcodeScanner(onCancel = { cancels++ }, onBarcodeScanned = { scanned += it }) }
            }
        }
        idleMain()
    }

    /** Finds the given codes, or fails when they are null. */
    private class FakeProcessor(private val found: List<String?>?) : BarcodeProcessor {
        val images = mutableListOf<InputImage>()
        override fun process(inputImage: InputImage, onSuccess: (List<Barcode>) -> Unit, onError: (Exception) -> Unit) {
            images += inputImage
            if (found == null) onError(Exception("failed")) else onSuccess(found.map(::barcode))
        }
    }

    /**
     * Reports a fixed rotation of 90 and records whether close was called.
     */
    private class Frame(override val image: Image?) : ImageProxy {
        var closed = false
        override val imageInfo = object : ImageInfo { override val rotationDegrees = 90 }
        override fun close() { closed = true }
    }

    /** InputImage.fromMediaImage reads the format and the first plane. */
    private class FakeImage : Image() {
        private val plane = object : Image.Plane() {
            override fun getRowStride() = 4
            override fun getPixelStride() = 1
            // 24 bytes fits a 4×4 YUV 4:2:0 frame: 16 luma bytes plus 8 chroma bytes.
            override fun getBuffer(): ByteBuffer = ByteBuffer.allocate(24)
        }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 4
        override fun getHeight() = 4
        override fun getPlanes() = arrayOf<Image.Plane>(plane)
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() {}
    }
}

/**
 * Wraps an ML Kit Barcode around a dynamic proxy that answers only getRawValue, with raw, and
 * returns null from every other method.
 */
private fun barcode(raw: String?) = Barcode(
    Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        if (m.name == "getRawValue") raw else null
    } as BarcodeSource
)
