/*
 * Checks VStepper's four step colours over time on a paused Compose clock. show sets the starting
 * state, turns off auto-advance, renders with a colour scheme built from three known colours, and
 * draws one frame. steps reads each step's background colour through inspector info, and at
 * publishes pending state writes, advances the clock, then compares the result. The tests trace a
 * static state change, the ANIMATED sequence and WAITING blinking until a new state replaces it.
 */
package mpos.android.designsystem.component.status

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import mpos.android.designsystem.constant.StepperState
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepperTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The active, inactive and error colours go into the scheme, so each read-back colour maps to
     * one of these names.
     */
    private val a = Color.Green
    private val i = Color.Gray
    private val e = Color.Red
    /**
     * Snapshot state, so assigning it in a test recomposes VStepper with the new state.
     */
    private var state by mutableStateOf(StepperState.INITIAL)

    // Lets each step's background modifier report its colour.
    @Before fun inspect() { isDebugInspectorInfoEnabled = true }
    @After fun noInspect() { isDebugInspectorInfoEnabled = false }

    private fun show(initial: StepperState) {
        state = initial
        // Must be set before setContent, so animations move only when the test advances the clock.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            VisaTheme(colorScheme = VisaColorScheme(
                contactlessStateActiveColor = a,
                contactlessStateInactiveColor = i,
                contactlessStateErrorColor = e,
            )) { VStepper(state) }
        }
        // One frame composes and lays out the starting state before the first read.
        rule.mainClock.advanceTimeByFrame()
    }

    private fun steps(): List<Color> {
        // The missing fifth tag confirms there are exactly four steps.
        rule.onNodeWithTag("VStepper_step_4").assertDoesNotExist()
        return (0..3).map { n ->
            rule.onNodeWithTag("VStepper_step_$n").fetchSemanticsNode().layoutInfo.getModifierInfo()
                .map { it.modifier }.filterIsInstance<InspectableValue>()
                .first { it.nameFallback == "background" }.valueOverride as Color
        }
    }

    private fun at(ms: Long, expected: List<Color>) {
        // Publishes state written outside composition, so the next clock advance recomposes with
        // it.
        Snapshot.sendApplyNotifications()
        // An ms of 0 means a single frame, which is used to show a plain state change.
        if (ms == 0L) rule.mainClock.advanceTimeByFrame() else rule.mainClock.advanceTimeBy(ms)
        assertEquals("after +$ms ms", expected, steps())
    }

    @Test fun stepsShowTheStateColours() {
        show(StepperState.MIDDLE1)
        assertEquals(listOf(a, a, i, i), steps())
        state = StepperState.FAILED
        // FAILED shows the first three steps inactive and the last in the error colour.
        at(0, listOf(i, i, i, e))
    }

    @Test fun animatedPlaysOnceThroughToDoneThenRests() {
        show(StepperState.ANIMATED)
        assertEquals(listOf(a, i, i, i), steps())
        // The times add up: at 134 ms two steps are active, at 234 ms three, and at 334 ms all
        // four. At 984 ms all four are still active, at 1134 ms all are inactive, and at 7134 ms
        // they are still inactive, so the sequence does not repeat.
        at(134, listOf(a, a, i, i))
        at(100, listOf(a, a, a, i))
        at(100, listOf(a, a, a, a))
        at(650, listOf(a, a, a, a))
        at(150, listOf(i, i, i, i))
        at(6000, listOf(i, i, i, i))
    }

    @Test fun waitingBlinksUntilAnotherStateReplacesIt() {
        show(StepperState.WAITING)
        // The times add up: at 50 ms the first step is active, at 250 ms it is off, at 5150 ms it
        // is still off, at 5250 ms it is on again, and at 5450 ms it is off.
        at(50, listOf(a, i, i, i))
        at(200, listOf(i, i, i, i))
        at(4900, listOf(i, i, i, i))
        at(100, listOf(a, i, i, i))
        at(200, listOf(i, i, i, i))
        // A new state from the caller cancels the blinking.
        state = StepperState.DONE
        // DONE shows all four active at once and stays that way 6000 ms later, so no blink
        // restarts.
        at(0, listOf(a, a, a, a))
        at(6000, listOf(a, a, a, a))
    }
}
