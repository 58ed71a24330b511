/*
 * Draws a horizontal bar of colored step segments for a StepperState, and for two of the states
 * animates the bar by rewriting a remembered state over time. VStepper keeps the displayed state
 * in a MutableState keyed on its argument. For WAITING or ANIMATED it launches a coroutine, and it
 * then hands that MutableState to StepperRow. StepperRow reads the current value and maps it to a
 * list of colors built from the theme's contactless colors. It lays out one equally weighted box
 * per color, with thin spacers between the boxes. Two previews render the same eight states, one
 * under the default scheme and one under a custom color scheme.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import mpos.android.designsystem.constant.StepperState
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.DefaultTimings
import mpos.android.designsystem.theme.LocalCustomizationColors
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

/**
 * Spacer weight relative to each step's weight of 1, so each gap is a twentieth of a step's width.
 */
private const val STEPPER_STEPS_SEPARATOR_FACTOR = 0.05f

/**
 * ## A Stepper
 *
 * @param state the StepperState
 *
 * @see StepperState
 *
 * ## How to use
 *
 * ```
 *        VStepper()
 *
 *        VStepper(StepperState.DONE)
 *
 *        VStepper(
 *              state = state,
 *        )
 * ```
 */
@Composable
fun VStepper(
    state: StepperState = StepperState.INITIAL,
) {
    // Keyed on state, so a new argument discards the old holder and any animated value, and the
    // row shows the given state until an effect writes to it.
    val stepperState = remember(state) { mutableStateOf(state) }
    if (state == StepperState.WAITING) {
        // Blinks between READY and INITIAL. Repeating Int.MAX_VALUE times acts as an endless loop
        // that runs until the effect is cancelled, which happens when state changes or this branch
        // leaves composition.
        LaunchedEffect(state) {
            repeat(Int.MAX_VALUE) {
                stepperState.value = StepperState.READY
                delay(DefaultTimings.STEPPER.READY_FRAME)
                stepperState.value = StepperState.INITIAL
                delay(DefaultTimings.STEPPER.WAITING_DELAY)
            }
        }
    } else if (state == StepperState.ANIMATED) {
        // Plays MIDDLE1, MIDDLE2 and DONE once, one ANIMATION_FRAME apart, then resets to INITIAL
        // after ANIMATION_DONE. The row shows ANIMATED until the first delay ends.
        LaunchedEffect(state) {
            delay(DefaultTimings.STEPPER.ANIMATION_FRAME)
            stepperState.value = StepperState.MIDDLE1

            delay(DefaultTimings.STEPPER.ANIMATION_FRAME)
            stepperState.value = StepperState.MIDDLE2

            delay(DefaultTimings.STEPPER.ANIMATION_FRAME)
            stepperState.value = StepperState.DONE

            delay(DefaultTimings.STEPPER.ANIMATION_DONE)
            stepperState.value = StepperState.INITIAL
        }
    }

    // Passing the holder rather than its value lets StepperRow read it, so each write from an
    // effect recomposes the row.
    StepperRow(stepperState)
}

@Composable
private fun StepperRow(steps: MutableState<StepperState>) {
    val colors = LocalCustomizationColors.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // One color per step, so the length of this list sets how many boxes are drawn.
        val stepColors =
            steps.value.getStepperStateColors(
                active = colors.contactlessStateActiveColor,
                inactive = colors.contactlessStateInactiveColor,
                error = colors.contactlessStateErrorColor,
            ).asMutableList().withIndex()
        for ((index, step) in stepColors) {
            // Worked example: four colors give four boxes of weight 1 and three spacers of weight
            // 0.05, a total of 4.15, so each box takes about 24.1% of the width and each gap about
            // 1.2%.
            Box(
                modifier =
                    Modifier
                        .background(step)
                        .weight(1.0f)
                        .height(DefaultDimensions.SPACING.stacked)
                        .tagWith("VStepper", "step", index.toString()),
            )
            // Separator between steps, none after the last one
            if (index < stepColors.count() - 1) {
                Spacer(
                    modifier =
                        Modifier
                            .weight(STEPPER_STEPS_SEPARATOR_FACTOR),
                )
            }
        }
    }
}

@ThemePreview
@Composable
private fun StepperPreview() {
    VisaTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.stacked),
        ) {
            VStepper(StepperState.INITIAL)
            VStepper(StepperState.DONE)
            VStepper(StepperState.MIDDLE2)
            VStepper(StepperState.MIDDLE1)
            VStepper(StepperState.FAILED)
            VStepper(StepperState.WAITING)
            VStepper(StepperState.READY)
            VStepper(StepperState.ANIMATED)
        }
    }
}

/**
 * Same eight states under a custom three-color scheme.
 */
@ThemePreview
@Composable
private fun StepperPreviewWithCustomColors() {
    VisaTheme(colorScheme =
        VisaColorScheme(
            DefaultColorPalette.VISA_GOLD,
            DefaultColorPalette.VISA_BLUE,
            Color.LightGray,
        ),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.stacked),
        ) {
            VStepper(StepperState.INITIAL)
            VStepper(StepperState.DONE)
            VStepper(StepperState.MIDDLE2)
            VStepper(StepperState.MIDDLE1)
            VStepper(StepperState.FAILED)
            VStepper(StepperState.WAITING)
            VStepper(StepperState.READY)
            VStepper(StepperState.ANIMATED)
        }
    }
}
