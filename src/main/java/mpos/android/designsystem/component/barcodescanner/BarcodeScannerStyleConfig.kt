/*
 * Holds the barcode scanner overlay styling: corner-mark width, margin and length, the top frame
 * margin, and the mask and corner colours.
 */
package mpos.android.designsystem.component.barcodescanner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.theme.DefaultDimensions

/**
 * Size defaults come from the shared theme dimensions, and the mask defaults to half-transparent
 * black.
 */
data class BarcodeScannerStyleConfig(
    val cornerWidthDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerWidth,
    val cornerMarginDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerMargin,
    val cornerLengthDp: Dp = DefaultDimensions.BARCODE_SCANNER.cornerLength,
    val marginTopDp: Dp = DefaultDimensions.BARCODE_SCANNER.frameMargin,
    val maskColor: Color = Color.Black,
    val maskOpacity: Float = 0.5f,
    val cornerColor: Color = Color.White,
)
