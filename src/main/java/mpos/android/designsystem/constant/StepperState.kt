/*
 * Lists the states of a four-step stepper and turns each one into four step colors, picked from
 * the active, inactive and error colors the caller passes in. Each call builds a new vector, so a
 * caller may change it.
 */
package mpos.android.designsystem.constant

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.graphics.Color

enum class StepperState {
    WAITING,
    ANIMATED,
    INITIAL,
    READY,
    MIDDLE1,
    MIDDLE2,
    DONE,
    FAILED;

    // One color per step: active steps first, the rest inactive; FAILED marks the last step with the error color
    fun getStepperStateColors(active: Color, inactive: Color, error: Color): MutableVector<Color> {
        return when (this) {
            // WAITING gets the same colors as INITIAL, and ANIMATED the same as READY, so each
            // pair looks alike here.
            INITIAL, WAITING -> mutableVectorOf(inactive, inactive, inactive, inactive)

            READY, ANIMATED -> {
                mutableVectorOf(active, inactive, inactive, inactive)
            }

            MIDDLE1 -> {
                mutableVectorOf(active, active, inactive, inactive)
            }

            MIDDLE2 -> mutableVectorOf(active, active, active, inactive)

            DONE -> {
                mutableVectorOf(active, active, active, active)
            }

            // A failure shows no progress, because the three earlier steps go inactive rather than
            // active.
            FAILED -> mutableVectorOf(inactive, inactive, inactive, error)
        }
    }
}
