/*
 * Describes one Lottie value override: the property to change, its new value, and the layer key
 * path it targets.
 */
package mpos.android.designsystem.data

import com.airbnb.lottie.LottieProperty

data class AnimationProperty<T>(
    val property: T,
    val value: T,
    val keyPath: Array<String>,
) {

    companion object {
        val COLOR = LottieProperty.COLOR
        val STROKE_COLOR = LottieProperty.STROKE_COLOR

        /**
         * Builds one override per key path, all sharing the same property and value.
         */
        fun <T> map(property: T, value: T, keyPaths: Array<Array<String>>) =
            keyPaths.map { AnimationProperty(property, value, it) }.toTypedArray()
    }
}
