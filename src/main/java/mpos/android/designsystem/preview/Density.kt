/*
 * Density buckets in dpi, with two intermediate values, used by Device's preview specs.
 */
package mpos.android.designsystem.preview

/**
 * Screen density values in dpi.
 */
internal object Density {
    const val LDPI = 120
    const val MDPI = 160
    const val MDPI_HDPI = 213
    const val HDPI = 240
    const val HDPI_XHDPI = 280
    const val XHDPI = 320
    const val XXHDPI = 480
    const val XXXHDPI = 640
}
