/*
 * String constants naming portrait and landscape orientation settings for previews.
 */
package mpos.android.designsystem.preview

internal object Orientation {
    const val PORTRAIT = "orientation=portrait"
    const val LANDSCAPE = "orientation=landscape"
}
