/*
 * Draws a countdown as a pie that shrinks counterclockwise from the top, with a line of text below
 * it showing the seconds left, and reports ticks and expiry through callbacks. VTimer keeps the
 * remaining time in state. One effect restarts the countdown whenever code changes. A second
 * effect, keyed on the remaining time, runs again after every update and so forms the tick loop.
 * TimerContent only draws the animated fraction and the text.
 */
package mpos.android.designsystem.component.status

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import mpos.android.designsystem.helper.provider.RealTimeProvider
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme
import mpos.android.designsystem.theme.opacityMedium

@Composable
fun VTimer(
    totalTime: Duration,
    code: String,
    modifier: Modifier = Modifier,
    activeBarColor: Color = MaterialTheme.colorScheme.primary,
    inactiveBarColor: Color = MaterialTheme.colorScheme.primary.opacityMedium(),
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    textSize: TextUnit = DefaultDimensions.TIMER.textSize,
    textPadding: Dp = DefaultDimensions.TIMER.padding,
    onTimerTick: () -> Unit = {},
    onTimerComplete: () -> Unit = {},
    delayTime: Duration = 100.milliseconds
) {
    // displayText is a format string that takes one Int, the whole seconds left. timerExpiredText
    // replaces it once time runs out.
    val displayText = get(VTimerTranslations.TIMER_MSG)
    val timerExpiredText = get(VTimerTranslations.EXPIRED_TEXT)

    var isRestarting by remember { mutableStateOf(false) }

    // Wall-clock start in milliseconds. Each tick measures remaining time from this value rather
    // than adding up delays.
    val startTime = remember { mutableLongStateOf(RealTimeProvider.currentTimeMillis()) }
    var currentTime by remember { mutableStateOf(totalTime) }
    var timerText by remember {
        mutableStateOf(
            displayText.format((currentTime / 1.seconds).toInt())
        )
    }

    // Each tween lasts exactly one tick, so the bar moves linearly and arrives just as the next
    // value is set.
    var animationSpec: AnimationSpec<Float> = tween(
        durationMillis = delayTime.inWholeMilliseconds.toInt(),
        delayMillis = 0,
        easing = LinearEasing
    )
    // Jump straight to the new value while the timer restarts instead of animating backwards
    if (isRestarting) {
        animationSpec = snap(delayMillis = 0)
    }

    // Fraction of time left. For example, 30 s left of 100 s gives 0.3.
    val progress by animateFloatAsState(
        targetValue = (currentTime / totalTime).toFloat(),
        animationSpec = animationSpec,
        label = "TimerAnimation",
        finishedListener = {
            isRestarting = false
        }
    )

    // Runs on first composition and again whenever code changes. When totalTime differs from
    // currentTime, setting currentTime back to it changes the tick effect's key and restarts that
    // loop.
    LaunchedEffect(code) {
        startTime.longValue = RealTimeProvider.currentTimeMillis()
        currentTime = totalTime

        isRestarting = true
        // Round up to whole seconds
        val timerSecondsFormatted = ((currentTime + 999.milliseconds) / 1.seconds).toInt()
        timerText = displayText.format(timerSecondsFormatted)
    }

    LaunchedEffect(currentTime) {
        // Calls onTimerComplete, waits 50 ms, then shows the expired text. It returns without
        // setting currentTime again, so the loop stays idle until code changes.
        if (currentTime <= Duration.ZERO) {
            currentTime = Duration.ZERO
            onTimerComplete()
            delay(50.milliseconds)
            timerText = timerExpiredText
            return@LaunchedEffect
        }

        delay(delayTime)
        val elapsedTime =
            (RealTimeProvider.currentTimeMillis() - startTime.longValue).milliseconds
        // Overshoot below zero is clamped here, so the bar and text never show a negative time and
        // the expiry branch above runs once instead of relaunching when it resets the key to zero.
        currentTime = (totalTime - elapsedTime).coerceAtLeast(Duration.ZERO)

        // Rounds up. 4.2 s becomes 5.199 s and shows as 5, while exactly 4 s becomes 4.999 s and
        // shows as 4.
        val timerSecondsFormatted = ((currentTime + 999.milliseconds) / 1.seconds).toInt()
        timerText = displayText.format(timerSecondsFormatted)
        // Runs on each tick, including the one that reaches zero, so it fires before
        // onTimerComplete.
        onTimerTick()
    }

    TimerContent(
        modifier = modifier,
        activeBarColor = activeBarColor,
        value = progress,
        inactiveBarColor = inactiveBarColor,
        timerText = timerText,
        textSize = textSize,
        textColor = textColor,
        textPadding = textPadding
    )
}

@Composable
private fun TimerContent(
    modifier: Modifier,
    activeBarColor: Color,
    value: Float,
    inactiveBarColor: Color,
    timerText: String,
    textSize: TextUnit,
    textColor: Color,
    textPadding: Dp
) {
    // The size starts at zero, so the first frame draws empty arcs. onSizeChanged then stores the
    // measured size, which triggers a redraw at full size.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(
            modifier = Modifier
                .size(DefaultDimensions.TIMER.size)
                .onSizeChanged { size -> canvasSize = size }
        ) {
            // A negative sweep runs counterclockwise from twelve o'clock. A value of 0.25 gives
            // -90 degrees, a quarter pie reaching nine o'clock.
            drawArc(
                color = activeBarColor,
                startAngle = -90f,
                sweepAngle = -360 * value,
                useCenter = true,
                size = Size(canvasSize.width.toFloat(), canvasSize.height.toFloat())
            )

            // A full disc drawn after the active arc, so with the default translucent color it
            // lies over the remaining slice.
            drawArc(
                color = inactiveBarColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = true,
                size = Size(canvasSize.width.toFloat(), canvasSize.height.toFloat())
            )
        }

        Text(
            text = timerText,
            color = textColor,
            fontSize = textSize,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .padding(top = textPadding)
                .testTag("VTimer_text")
        )
    }
}

@ThemePreview
@Composable
private fun TimerPreview() {
    VisaTheme {
        // Uses the default 100 ms tick and a fixed code, so the countdown starts once from 100
        // seconds.
        VTimer(
            totalTime = 100.seconds,
            code = "1234",
        )
    }
}
