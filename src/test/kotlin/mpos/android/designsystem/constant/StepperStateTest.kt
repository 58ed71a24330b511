/*
 * Checks, without Android, that getStepperStateColors gives every StepperState its four step
 * colours, built from the active, inactive and error colours passed in.
 */
package mpos.android.designsystem.constant

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class StepperStateTest {
    private val a = Color.Green
    private val i = Color.Gray
    private val e = Color.Red

    @Test fun eachStateGivesFourStepColours() {
        val expected = mapOf(
            StepperState.INITIAL to listOf(i, i, i, i),
            StepperState.WAITING to listOf(i, i, i, i),
            StepperState.READY to listOf(a, i, i, i),
            StepperState.ANIMATED to listOf(a, i, i, i),
            StepperState.MIDDLE1 to listOf(a, a, i, i),
            StepperState.MIDDLE2 to listOf(a, a, a, i),
            StepperState.DONE to listOf(a, a, a, a),
            StepperState.FAILED to listOf(i, i, i, e),
        )
        // Comparing the key set with all entries makes the test fail if a state has no expected
        // row.
        assertEquals(StepperState.entries.toSet(), expected.keys)
        for ((state, colours) in expected) {
            // The state name is the failure message, and asMutableList turns the returned colours
            // into a list for comparison.
            assertEquals(state.name, colours, state.getStepperStateColors(a, i, e).asMutableList())
        }
    }
}
