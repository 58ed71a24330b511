/*
 * Groups fixed layout sizes, paddings and text sizes for design-system components into nested
 * objects, one per component, with a shared SPACING scale at the end. Most values are Compose Dp
 * or sp constants, but SNACKBAR holds an Int and STROKE_WIDTH holds plain Float values.
 * NOTIFICATION_BAR and DIALOG take their paddings from SPACING, so changing a SPACING step also
 * moves them.
 */
package mpos.android.designsystem.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Contains default dimensions for UI elements.
 */
object DefaultDimensions {

    object SNACKBAR {
        /**
         * Threshold for the length of the snackbar action label.
         */
        const val actionLabelSizeThreshold = 10
    }

    object NOTIFICATION_BAR {
        /**
         * These alias SPACING steps: container is 16.dp and stacked is 8.dp, so the horizontal
         * padding is twice the vertical one.
         */
        val horizontalPadding = SPACING.container
        val verticalPadding = SPACING.stacked
        val actionPaddingEnd = SPACING.stacked
        val actionPaddingTop = SPACING.stacked
    }

    object TIMER {
        val size = 48.dp
        val padding = 15.dp
        val textSize = 12.sp
    }

    object LIST_ITEM {
        val minHeight = 56.dp
        val minHeightDescribed = 72.dp
    }

    object STROKE_WIDTH {
        /**
         * These are plain Float values rather than Dp, so no density unit is attached to them
         * here.
         */
        const val thin = 5f
        const val medium = 10f
        const val thick = 15f
    }

    object CANVAS {
        /**
         * Given in sp, so this height scales with the user's font size setting as well as with
         * screen density.
         */
        val placeholderHeight = 34.sp
    }

    object TOGGLE {
        val radius = 4.dp
        val stroke = 2.dp
    }

    object BUTTON {
        val radius = 24.dp
        val height = 48.dp
        val stroke = 1.dp
    }

    object TEXT_INPUT {
        val minHeight = 78.dp
        val cornerSize = 4.dp
    }

    object ICON {
        val size = 24.dp
        val embedded = 18.dp
        val clickable = 48.dp
    }

    object SPINNER {
        val size = 36.dp
    }

    object BADGE {
        val height = 32.dp
        val fontSize = 14.sp
    }

    object COLLAPSE {
        val textSize = 12.sp
    }

    object DIALOG {
        /**
         * This equals SPACING.spacer, which is 24.dp. The size below is in sp, so it follows font
         * scaling.
         */
        val padding = SPACING.spacer
        val size = 24.sp
        val iconPadding = 10.dp
        val actionPaddingTop = 5.dp
        val actionPaddingBottom = 15.dp
    }

    object BARCODE_SCANNER {
        val controlButtonSize = 48.dp
        val cornerWidth = 3.dp
        val cornerLength = 30.dp
        val cornerMargin = 8.dp
        val titlePadding = 20.dp
        val titleSize = 24.sp
        val frameMargin = 100.dp
        val cameraControlSpacing = 16.dp
        val cameraPermissionsTitleSize = 20.sp
        val cameraPermissionsIconSize = 100.dp
        val cameraPermissionSpacing = 15.dp
        val cameraPermissionPadding = 20.dp
        val snackbarBottomPadding = 60.dp
    }

    object SIGNATURE_CAPTURE {
        val clearButtonSize = 48.dp
        val clearButtonPadding = 4.dp
        val canvasElevation = 1.dp
    }

    /**
     * Spacing scale, from smallest to largest.
     */
    object SPACING {
        /**
         * The steps rise 4, 8, 12, 16, 24, 32 and 48 dp. Objects above refer to them by name, so
         * changing a step shifts every alias that uses it.
         */
        val minimum = 4.dp
        val stacked = 8.dp
        val element = 12.dp
        val container = 16.dp
        val spacer = 24.dp
        val panel = 32.dp
        val maximum = 48.dp
    }
}
