/*
 * Plays a Lottie animation loaded from a raw resource and can override layer properties through
 * dynamic properties. The resource-only overload passes an empty property array to the generic
 * overload. The generic overload loads the composition, drives its progress from the iterations
 * count and the isPlaying state, and draws it inside a Box. Setting isPlaying.value from outside
 * pauses or resumes the progress animation.
 */
package mpos.android.designsystem.component.content

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import mpos.android.designsystem.R
import mpos.android.designsystem.data.AnimationProperty
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VAnimation(
    @RawRes resource: Int,
    modifier: Modifier = Modifier,
    iterations: Int = LottieConstants.IterateForever,
    isPlaying: MutableState<Boolean> = mutableStateOf(true)
) =
    VAnimation(
        resource = resource,
        properties = arrayOf<AnimationProperty<Any>>(),
        modifier = modifier,
        iterations = iterations,
        isPlaying = isPlaying
    )

@Composable
fun <T> VAnimation(
    resource: Int,
    properties: Array<AnimationProperty<T>>,
    modifier: Modifier = Modifier,
    iterations: Int = Int.MAX_VALUE,
    isPlaying: MutableState<Boolean> = mutableStateOf(true)
) {
    // composition.value is null until the raw resource has been parsed, and both the progress
    // animation and the drawing below read that value directly.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(resource)
    )

    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = iterations,
        isPlaying = isPlaying.value
    )

    // Each AnimationProperty becomes one remembered dynamic property, with its keyPath array
    // spread into the vararg. For example, two properties yield two entries passed to
    // rememberLottieDynamicProperties.
    val dynamicProperties = rememberLottieDynamicProperties(
        *properties.map {
            rememberLottieDynamicProperty(
                property = it.property,
                value = it.value,
                keyPath = *it.keyPath
            )
        }.toTypedArray()
    )

    Box(contentAlignment = Alignment.TopStart) {
        LottieAnimation(
            composition = composition.value,
            progress = { progress },
            modifier = modifier.align(alignment = Alignment.Center),
            dynamicProperties = dynamicProperties
        )
    }
}

@ThemePreview
@Composable
private fun AnimationPreview() {
    VisaTheme {
        VAnimation(R.raw.npci_flow)
    }
}
