/*
 * Runs VTimer with a 3-second total while moving the fake wall clock and the paused Compose clock
 * together. It checks the text under the VTimer_text tag and how many times onTimerComplete was
 * called. It then shows that assigning a new code restarts the countdown from the full time and
 * fires completion again.
 */
package mpos.android.designsystem.component.status

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * VTimer reads wall time through RealTimeProvider (System.currentTimeMillis). Instrumenting its
 * package makes Robolectric route that call to its fake SystemClock, which the tests move in step
 * with the Compose test clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["mpos.android.designsystem.helper.provider"])
class TimerTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Snapshot state, so assigning a new code recomposes VTimer with it.
     */
    private var code by mutableStateOf("1111")
    /**
     * Counts onTimerComplete calls across both countdowns.
     */
    private var completed = 0

    private fun start() {
        // With auto-advance off, Compose time moves only through advance, which keeps it level
        // with the fake wall clock.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            VisaTheme { VTimer(totalTime = 3.seconds, code = code, onTimerComplete = { completed++ }) }
        }
        rule.mainClock.advanceTimeByFrame()
    }

    /** Moves wall time and the Compose clock together, in one-frame steps. */
    private fun advance(ms: Long, step: Long = 16) {
        // Integer division drops any remainder: advance(1500) runs 93 steps, which is 1488 ms, and
        // advance(3500) runs 218 steps, which is 3488 ms.
        repeat((ms / step).toInt()) {
            ShadowSystemClock.advanceBy(step, TimeUnit.MILLISECONDS)
            rule.mainClock.advanceTimeBy(step)
        }
    }

    private fun text(expected: String) = rule.onNodeWithTag("VTimer_text").assertTextEquals(expected)

    @Test fun countsDownExpiresAndRestartsOnNewCode() {
        start()
        text("Expires in 3 seconds")
        advance(1500)
        // After 1488 ms the label shows 2 seconds.
        text("Expires in 2 seconds")
        advance(2000)
        // A total of 3488 ms has passed the 3-second mark, and completion has fired once.
        assertEquals(1, completed)
        text("Expired")

        code = "2222"
        // Publishes the code change so the next frames recompose VTimer with "2222".
        Snapshot.sendApplyNotifications()
        advance(100)
        // Only 96 ms into the new countdown, because 100/16 gives 6 steps, the label is back at
        // the full 3 seconds.
        text("Expires in 3 seconds")
        advance(3500)
        // Another 3488 ms completes the second countdown, so the total is 2.
        assertEquals(2, completed)
        text("Expired")
    }
}
