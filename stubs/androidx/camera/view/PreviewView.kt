// Stand-in for CameraX view (androidx.camera:camera-view), which no registry here serves: a plain
// View where the camera preview would be drawn.
package androidx.camera.view

import android.content.Context
import android.view.View
import androidx.camera.core.Preview

class PreviewView(context: Context) : View(context) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    var implementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider = object : Preview.SurfaceProvider {}
}
