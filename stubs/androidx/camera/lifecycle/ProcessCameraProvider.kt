// Stand-in for CameraX lifecycle (androidx.camera:camera-lifecycle), which no registry here serves:
// a camera is a device, so no frames are captured; it keeps the use cases bound to a lifecycle.
package androidx.camera.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor(private val context: Context) {
    private val bound = mutableListOf<UseCase>()

    /** The use cases bound now, in the order they were bound. */
    val boundUseCases: List<UseCase> get() = bound.toList()

    var torchEnabled = false
        private set

    fun unbindAll() = bound.clear()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        bound += useCases
        return object : Camera {
            override val cameraInfo = object : CameraInfo {
                override fun hasFlashUnit() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            }
            override val cameraControl = object : CameraControl {
                override fun enableTorch(torch: Boolean) {
                    torchEnabled = torch
                }
            }
        }
    }

    companion object {
        private var instance: ProcessCameraProvider? = null

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> {
            val provider = instance ?: ProcessCameraProvider(context.applicationContext).also { instance = it }
            return ResolvableFuture.create<ProcessCameraProvider>().apply { set(provider) }
        }
    }
}
