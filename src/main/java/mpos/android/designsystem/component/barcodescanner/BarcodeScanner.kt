/*
 * Shows a full-screen camera barcode scanner: a camera preview under a dimmed mask with a square
 * viewfinder, a title, and buttons to switch camera, toggle flash and cancel. Camera permission is
 * checked once on entry. If it is missing, a rationale is shown, and confirming it launches the
 * system request, while a denial calls onCancel. Camera binding is handed to setupCamera, which is
 * called after a grant and again whenever the chosen camera, the flash flag or the PreviewView
 * changes. VBarcodeScanner owns that state and passes it down to CameraControls, whose buttons
 * write it back through callbacks. calculateFrame turns the measured box size into the viewfinder
 * rectangle, which drives both the mask drawing and where the controls sit.
 */
package mpos.android.designsystem.component.barcodescanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mpos.android.designsystem.component.button.VOutlinedButton
import mpos.android.designsystem.component.button.VIconToggleButton
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VTranslations
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme
import kotlin.math.min

/**
 * Owns all scanner state. onBarcodeScanned is only handed on to setupCamera. onCancel runs on
 * permission denial, when the rationale is closed, and from the cancel button.
 */
@OptIn(ExperimentalGetImage::class)
@Composable
fun VBarcodeScanner(
    modifier: Modifier = Modifier,
    scanningAreaRatio: Float = 0.44f,
    cornerWidthDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerWidth,
    cornerMarginDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerMargin,
    cornerLengthDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerLength,
    marginTopDp: Dp = DefaultDimensions.BARCODE_SCANNER.frameMargin,
    maskColor: Color = DefaultColorPalette.BLACK,
    maskOpacity: Float = 0.5f,
    cornerColor: Color = Color.White,
    onCancel: () -> Unit,
    onBarcodeScanned: (String) -> Unit,
) {
    // Drawing works in pixels, so the dp sizes are converted with the current density; for example
    // 4.dp at density 2.5 gives 10f.
    val density = LocalDensity.current
    val cornerWidthPx = with(density) { cornerWidthDp.toPx() }
    val cornerMarginPx = with(density) { cornerMarginDp.toPx() }
    val cornerLengthPx = with(density) { cornerLengthDp.toPx() }
    val marginTopPx = with(density) { marginTopDp.toPx() }

    val context = LocalContext.current
    // Only the status is read, inside the effects below, so a change of status alone does not
    // restart either effect.
    val cameraPermissionState: PermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)
    val lifecycleOwner = LocalLifecycleOwner.current

    // View's size
    var boxSize by remember { mutableStateOf(IntSize.Zero) }

    // Camera and flash states
    var cameraSelector by remember { mutableStateOf(CameraSelector.DEFAULT_BACK_CAMERA) }
    // True means flash on. It is a key of the second effect, so toggling it makes setupCamera run
    // again.
    var flashMode by remember { mutableStateOf(false) }
    // Stays null until the AndroidView factory runs. It is state, so the factory's assignment
    // restarts the keyed effect below.
    var previewView: PreviewView? by remember { mutableStateOf(null) }

    // Rationale dialog visibility
    var showRationale by remember { mutableStateOf(false) }

    // Read from a composition local and passed unchanged to every setupCamera call.
    val barcodeProcessor = LocalBarcodeProcessor.current

    // Permission launcher
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // After a grant, this call is what starts the camera. The keyed effect below does
                // not have the permission status among its keys, so a grant alone does not rerun
                // it. The state values it reads are those current when the result arrives.
                setupCamera(
                    cameraSelector = cameraSelector,
                    flashMode = flashMode,
                    previewView = previewView,
                    lifecycleOwner = lifecycleOwner,
                    context = context,
                    onBarcodeScanned = onBarcodeScanned,
                    barcodeProcessor = barcodeProcessor
                )
            } else {
                onCancel() // Close the screen if the permission is denied
            }
        }

    // Monitor camera permission and set up the camera
    LaunchedEffect(Unit) {
        // The Unit key makes this run once when the scanner enters composition. previewView may
        // still be null at this point.
        if (cameraPermissionState.status.isGranted) {
            setupCamera(
                cameraSelector = cameraSelector,
                flashMode = flashMode,
                previewView = previewView,
                lifecycleOwner = lifecycleOwner,
                context = context,
                onBarcodeScanned = onBarcodeScanned,
                barcodeProcessor = barcodeProcessor
            )
        } else {
            // The system request is not fired directly. The rationale comes first, and while it
            // shows the scanner Box below is not composed at all.
            showRationale = true
        }
    }

    // Permission rationale dialog
    if (showRationale) {
        // Confirm hides the rationale before launching the request, so the scanner composes again
        // behind the system dialog and creates its PreviewView. Close leaves the screen through
        // onCancel.
        CameraPermissions(onConfirm = {
            showRationale = false
            launcher.launch(Manifest.permission.CAMERA)
        }, onClose = { onCancel() })
    }

    // Rebinds the camera when the user switches camera, toggles flash, or the PreviewView is first
    // created. Without permission or a view this does nothing, and the launcher callback above
    // covers the grant case.
    LaunchedEffect(cameraSelector, flashMode, previewView) {
        if (cameraPermissionState.status.isGranted && previewView != null) {
            setupCamera(
                cameraSelector = cameraSelector,
                flashMode = flashMode,
                previewView = previewView,
                lifecycleOwner = lifecycleOwner,
                context = context,
                onBarcodeScanned = onBarcodeScanned,
                barcodeProcessor = barcodeProcessor
            )
        }
    }

    // The first composition sees boxSize as zero, so the frame starts collapsed. Each new layout
    // size writes state and recomposes with the real frame. The scanner is left out while the
    // rationale shows, so it does not cover the rationale's buttons.
    if (!showRationale) Box(modifier = modifier
        .fillMaxSize()
        .onGloballyPositioned { coordinates ->
            boxSize = coordinates.size
        }) {
        // Draw the mask and viewfinder
        val frame = calculateFrame(
            scanningAreaRatio = scanningAreaRatio,
            marginTopPx = marginTopPx,
            size = Size(boxSize.width.toFloat(), boxSize.height.toFloat())
        )

        // Camera Preview
        AndroidView(
            factory = { ctx ->
                PreviewView(ctx).apply {
                    // MATCH_PARENT makes the native view fill the AndroidView slot, which itself
                    // fills the Box.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // COMPATIBLE makes CameraX render into a TextureView. The also block stores
                    // the new view in state, which sets off the keyed effect.
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }.also { previewView = it }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Children of a Box are stacked in order, so this Canvas draws over the camera preview,
        // and the title and controls draw over the Canvas.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawMask(
                maskColor = maskColor,
                maskOpacity = maskOpacity,
                frame = frame,
                cornerColor = cornerColor,
                cornerWidthPx = cornerWidthPx,
                cornerMarginPx = cornerMarginPx,
                cornerLengthPx = cornerLengthPx
            )
        }

        // Pads the title down from the top edge and centres it horizontally; the text is white so
        // it stays readable on the dark mask.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = DefaultDimensions.BARCODE_SCANNER.titlePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = get(VBarcodeScannerTranslations.SCANNER_SCAN_CODE),
                color = Color.White,
                fontSize = DefaultDimensions.BARCODE_SCANNER.titleSize
            )
        }

        // Cancel and switch camera buttons
        CameraControls(
            cameraSelector = cameraSelector,
            flashMode = flashMode,
            onCancel = onCancel,
            onCameraSwitch = { newCameraSelector -> cameraSelector = newCameraSelector },
            onFlashToggle = { newFlashMode -> flashMode = newFlashMode },
            context = context,
            frameBottomOffset = with(density) {
                // Converts the frame's bottom edge from pixels back to dp so CameraControls can
                // place its buttons below the viewfinder; for example 675.2 px at density 2.0
                // gives 337.6.dp.
                Dp(frame.bottom / density.density)
            }
        )
    }
}

/**
 * Lays the switch and flash buttons just below the viewfinder and the cancel button at the bottom.
 * Camera hardware is queried again on every composition.
 */
@SuppressLint("ServiceCast")
@Composable
fun CameraControls(
    cameraSelector: CameraSelector,
    flashMode: Boolean,
    onCancel: () -> Unit,
    onCameraSwitch: (CameraSelector) -> Unit,
    onFlashToggle: (Boolean) -> Unit,
    context: Context,
    frameBottomOffset: Dp
) {
    // The SuppressLint annotation above silences lint's check on this system-service cast.
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // This is a device-wide feature flag, not a per-camera one; FlashToggleButton separately
    // disables itself away from the back camera.
    val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    // Two or more camera ids show the switch button, so a device that reports a single id gets no
    // switch button.
    val hasTwoCameras = cameraManager.cameraIdList.size >= 2

    Box(modifier = Modifier.fillMaxSize()) {
        // The weighted spacer below makes this column take the full bounded height, so the first
        // spacer measures from near the top rather than the bottom.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(DefaultDimensions.BARCODE_SCANNER.cameraControlSpacing),
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.BARCODE_SCANNER.cameraControlSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            VisaTheme(true) {
                // The column padding plus this spacer put the button row one spacing below the
                // viewfinder's bottom edge, measured from the column's padded top.
                Spacer(Modifier.height(DefaultDimensions.BARCODE_SCANNER.cameraControlSpacing + frameBottomOffset))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // When this button hides itself, the width spacer after it still leaves a gap
                    // before the flash button.
                    CameraSwitchButton(
                        hasTwoCameras = hasTwoCameras,
                        cameraSelector = cameraSelector,
                        onCameraSwitch = onCameraSwitch
                    )

                    Spacer(Modifier.width(DefaultDimensions.BARCODE_SCANNER.cameraControlSpacing))

                    FlashToggleButton(
                        hasFlash = hasFlash,
                        flashOn = flashMode,
                        cameraSelector = cameraSelector,
                        onFlashToggle = onFlashToggle
                    )
                }

                // Add vertical spacer to push the Cancel button to the bottom
                Spacer(Modifier.weight(1f))

                // Cancel button at this point
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Receives onFlashToggle so it can turn the flash off before leaving the
                    // screen.
                    CancelButton(onCancel = onCancel, onFlashToggle = onFlashToggle)
                }
            }
        }
    }
}

/**
 * checked is always true, so the toggle never shows a changed state. Each tap simply asks for the
 * opposite default camera.
 */
@Composable
fun CameraSwitchButton(
    hasTwoCameras: Boolean,
    cameraSelector: CameraSelector,
    onCameraSwitch: (CameraSelector) -> Unit
) {
    if (hasTwoCameras) {
        // Equality with DEFAULT_BACK_CAMERA is the only test, so any other selector counts as
        // front, and a tap then picks the back camera.
        val isUsingBackCamera = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
        VisaTheme(colorScheme = VisaColorScheme(colorSurface = Color.Transparent, colorPrimary = Color.White)) {
            VIconToggleButton(
                checked = true,
                onCheckedChange = {
                    onCameraSwitch(
                        if (isUsingBackCamera) CameraSelector.DEFAULT_FRONT_CAMERA
                        else CameraSelector.DEFAULT_BACK_CAMERA
                    )
                },
                modifier = Modifier.size(DefaultDimensions.BARCODE_SCANNER.controlButtonSize),
            ) {
                // CameraSwitchButtonIcon returns a composable lambda; the trailing parentheses
                // invoke it here so it emits the icon inside the button.
                CameraSwitchButtonIcon(isUsingBackCamera)()
            }
        }
    }
}

/**
 * The caller holds the flash state. A tap only reports the negation of the current flashOn, so the
 * button shows the new state once the caller recomposes it.
 */
@Composable
fun FlashToggleButton(
    hasFlash: Boolean,
    flashOn: Boolean,
    cameraSelector: CameraSelector,
    onFlashToggle: (Boolean) -> Unit
) {
    if (hasFlash) {
        VisaTheme(colorScheme = VisaColorScheme(colorPrimary = Color.White)) {
            // enabled follows this flag, so on the front camera the button shows but cannot be
            // pressed.
            val isUsingBackCamera = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
            val buttonModifier = Modifier.size(DefaultDimensions.BARCODE_SCANNER.controlButtonSize)

            val buttonColors = IconButtonDefaults.outlinedIconToggleButtonColors(
                containerColor = Color.Transparent,
                checkedContainerColor = Color.White
            )

            VIconToggleButton(
                checked = flashOn,
                onCheckedChange = { onFlashToggle(!flashOn) },
                modifier = buttonModifier,
                enabled = isUsingBackCamera,
                colors = buttonColors,
            ) {
                // The icon depends on both flags, so a disabled button can show a different icon
                // from an enabled one.
                FlashToggleButtonIcon(flashOn, isUsingBackCamera)()
            }
        }
    }
}


/**
 * Turns the flash off first, then hands onCancel to cancelAfterDelay inside a new coroutine on the
 * main dispatcher. That scope is not tied to this composable, so the coroutine is not cancelled
 * when the button leaves composition.
 */
@Composable
fun CancelButton(
    onCancel: () -> Unit,
    onFlashToggle: (Boolean) -> Unit
) {
    VisaTheme(colorScheme = VisaColorScheme(colorSurface = Color.Transparent, colorPrimary = Color.White)) {
        VOutlinedButton(
            title = get(VTranslations.CANCEL),
            onClick = {
                onFlashToggle(false)

                CoroutineScope(Dispatchers.Main).launch {
                    cancelAfterDelay(onCancel)
                }
            }
        )
    }
}

/**
 * Builds a square frame whose side is scanningAreaRatio times the smaller box dimension. It is
 * centred horizontally and its top sits at marginTopPx, not centred vertically. For example, a
 * 1080x2000 box with ratio 0.44 and margin 200 gives a side of 475.2 and the rect (302.4, 200,
 * 777.6, 675.2). A zero size gives a zero-width rect from (0, 200) to (0, 200).
 */
fun calculateFrame(scanningAreaRatio: Float, marginTopPx: Float, size: Size): Rect {
    val width = size.width
    val height = size.height

    val minDimension = min(height, width)
    val frameSize = minDimension * scanningAreaRatio
    val halfFrameSize = frameSize / 2

    val centerX = width / 2

    val frameLeft = centerX - halfFrameSize
    val frameTop = marginTopPx
    val frameRight = centerX + halfFrameSize
    val frameBottom = marginTopPx + frameSize

    return Rect(frameLeft, frameTop, frameRight, frameBottom)
}

/**
 * Fills everything outside the frame with four rectangles. The top and bottom bands span the full
 * width, and the left and right bands span only the frame's height, so no area is painted twice.
 * The corners are drawn last so they sit above the mask.
 */
private fun DrawScope.drawMask(
    maskColor: Color,
    maskOpacity: Float,
    frame: Rect,
    cornerColor: Color,
    cornerWidthPx: Float,
    cornerMarginPx: Float,
    cornerLengthPx: Float
) {
    // copy replaces the colour's alpha instead of multiplying it, so any opacity already in
    // maskColor is discarded; for example BLACK with 0.5 gives half-transparent black.
    val maskColorWithOpacity = maskColor.copy(alpha = maskOpacity)

    // Top mask
    drawRect(
        color = maskColorWithOpacity,
        topLeft = Offset(0f, 0f),
        size = Size(size.width, frame.top)
    )

    // Left mask
    drawRect(
        color = maskColorWithOpacity,
        topLeft = Offset(0f, frame.top),
        size = Size(frame.left, frame.height)
    )

    // Right mask
    drawRect(
        color = maskColorWithOpacity,
        topLeft = Offset(frame.right, frame.top),
        size = Size(size.width - frame.right, frame.height)
    )

    // Bottom mask
    drawRect(
        color = maskColorWithOpacity,
        topLeft = Offset(0f, frame.bottom),
        size = Size(size.width, size.height - frame.bottom)
    )

    drawCorners(cornerColor, frame, cornerWidthPx, cornerMarginPx, cornerLengthPx)
}

/**
 * Each corner is an L of two round-capped lines meeting at a vertex pushed outward from the frame
 * by cornerOffset on both axes. For example, left 302.4, top 200, offset 8 and length 40 put the
 * top-left vertex at (294.4, 192), with one leg down to y 232 and the other right to x 334.4.
 */
private fun DrawScope.drawCorners(
    cornerColor: Color,
    frame: Rect,
    cornerWidthPx: Float,
    cornerOffset: Float,
    cornerLength: Float
) {
    // Corner top-left
    drawLine(
        color = cornerColor,
        start = Offset(frame.left - cornerOffset, frame.top - cornerOffset + cornerLength),
        end = Offset(frame.left - cornerOffset, frame.top - cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )
    // The horizontal leg starts at the shared vertex and runs to the right along the top edge.
    drawLine(
        color = cornerColor,
        start = Offset(frame.left - cornerOffset, frame.top - cornerOffset),
        end = Offset(frame.left - cornerOffset + cornerLength, frame.top - cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )

    // Corner top-right
    drawLine(
        color = cornerColor,
        start = Offset(frame.right + cornerOffset, frame.top - cornerOffset + cornerLength),
        end = Offset(frame.right + cornerOffset, frame.top - cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )
    // On the right-hand corners the length is subtracted, so this leg runs leftward, back toward
    // the frame's centre.
    drawLine(
        color = cornerColor,
        start = Offset(frame.right + cornerOffset, frame.top - cornerOffset),
        end = Offset(frame.right + cornerOffset - cornerLength, frame.top - cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )

    // Corner bottom-left
    drawLine(
        color = cornerColor,
        start = Offset(
            frame.left - cornerOffset,
            frame.bottom + cornerOffset - cornerLength
        ),
        end = Offset(frame.left - cornerOffset, frame.bottom + cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )
    // The bottom corners' vertical legs run upward from the vertex, since the length is subtracted
    // from the bottom y.
    drawLine(
        color = cornerColor,
        start = Offset(frame.left - cornerOffset, frame.bottom + cornerOffset),
        end = Offset(
            frame.left - cornerOffset + cornerLength,
            frame.bottom + cornerOffset
        ),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )

    // Corner bottom-right
    drawLine(
        color = cornerColor,
        start = Offset(
            frame.right + cornerOffset,
            frame.bottom + cornerOffset - cornerLength
        ),
        end = Offset(frame.right + cornerOffset, frame.bottom + cornerOffset),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )
    // Mirrors the bottom-left horizontal leg, running leftward from the bottom-right vertex.
    drawLine(
        color = cornerColor,
        start = Offset(frame.right + cornerOffset, frame.bottom + cornerOffset),
        end = Offset(
            frame.right + cornerOffset - cornerLength,
            frame.bottom + cornerOffset
        ),
        strokeWidth = cornerWidthPx,
        cap = StrokeCap.Round
    )
}
