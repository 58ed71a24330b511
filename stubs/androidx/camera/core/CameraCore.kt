// Stand-in for CameraX core (androidx.camera:camera-core), which no registry here serves: a camera
// is a device, so this is not a rebuild of it, only the members the barcode scanner calls.
package androidx.camera.core

import android.media.Image
import androidx.annotation.RequiresOptIn
import java.util.concurrent.Executor

@RequiresOptIn
annotation class ExperimentalGetImage

class CameraInfoUnavailableException(message: String) : Exception(message)

/** Selects a camera by the direction its lens faces. */
class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
    }
}

/** A use case that can be bound to a camera. */
abstract class UseCase

class Preview private constructor() : UseCase() {
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    var analyzer: Analyzer? = null
        private set
    private var executor: Executor? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

/** One camera frame. */
interface ImageProxy : AutoCloseable {
    @get:ExperimentalGetImage
    val image: Image?
    val imageInfo: ImageInfo
}

interface CameraInfo {
    fun hasFlashUnit(): Boolean
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}
