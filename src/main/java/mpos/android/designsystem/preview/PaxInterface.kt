/*
 * Wraps a composable in simulated Android system bars so it can be viewed with a device frame,
 * except on a device whose Build.BRAND matches the checked brand, where the content is shown bare.
 * PaxInterface is the only public entry point: it stacks the content between a status bar drawn at
 * the top and a navigation bar drawn at the bottom of one full-size Box. The bar heights declared
 * here are shared between the bars and the content padding, so the content always fits exactly
 * between the two.
 */
package mpos.android.designsystem.preview

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCard
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.NoSim
import androidx.compose.material.icons.filled.SignalWifi4Bar
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.outlined.ChangeHistory
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.Square
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions

/**
 * Also used as the content's top padding, so changing it moves the content edge with the bar.
 */
val statusBarHeightDp = 24.dp
val statusBarIconSize = 18.dp
val statusBarPadding = 8.dp
/**
 * Also used as the content's bottom padding, keeping content above the navigation bar.
 */
val navigationBarHeightDp = 48.dp
val navigationIconSize = 20.dp

/**
 * Relies on BoxScope for align, so it can only be called inside a Box such as the one in
 * PaxInterface.
 */
@Composable
private fun BoxScope.StatusBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(statusBarHeightDp)
            .background(DefaultColorPalette.BLUE)
            .align(Alignment.TopCenter)
            .padding(horizontal = statusBarPadding)
            .zIndex(1000f)
            .drawWithContent { drawContent() },
        horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.minimum),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            imageVector = Icons.Default.AddCard,
            contentDescription = "Email",
            modifier = Modifier.size(statusBarIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Image(
            imageVector = Icons.Filled.Update,
            contentDescription = "Update",
            modifier = Modifier.size(statusBarIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        // The weighted spacer takes all leftover width, pushing the remaining icons, battery text
        // and clock to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            imageVector = Icons.Filled.SignalWifi4Bar,
            contentDescription = "Wifi",
            modifier = Modifier.size(statusBarIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Image(
            imageVector = Icons.Default.NoSim,
            contentDescription = "Sim",
            modifier = Modifier.size(statusBarIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE.copy(alpha = 0.5f)),
        )
        BasicText(
            text = "97%",
            style = TextStyle.Default.copy(color = DefaultColorPalette.WHITE),
        )
        Image(
            imageVector = Icons.Default.BatteryFull,
            contentDescription = "Battery",
            modifier = Modifier
                .size(statusBarIconSize)
                .scale(scaleX = 1.3f, scaleY = 1f),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        // Bottom alignment keeps the smaller 10sp suffix on the same baseline area as the time
        // rather than centred beside it.
        Row(verticalAlignment = Alignment.Bottom) {
            BasicText(
                text = "11:52",
                style = TextStyle.Default.copy(color = DefaultColorPalette.WHITE),
            )
            BasicText(
                text = " PM",
                style =
                    TextStyle.Default.copy(
                        color = DefaultColorPalette.WHITE,
                        fontSize = 10.sp,
                    ),
            )
        }
    }
}

/**
 * Also BoxScope-bound; aligned to the bottom of the enclosing Box.
 */
@Composable
private fun BoxScope.NavigationBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(navigationBarHeightDp)
            .background(DefaultColorPalette.BLACK)
            .align(Alignment.BottomCenter)
            .zIndex(1000f)
            .drawWithContent { drawContent() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Four equally weighted spacers split the free width evenly around the three icons, e.g.
        // on a 360dp row, 360 minus 3 × 20dp leaves 300dp, so each gap is 75dp.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            imageVector = Icons.Outlined.Square,
            contentDescription = "History",
            modifier = Modifier.size(navigationIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            imageVector = Icons.Outlined.Circle,
            contentDescription = "Home",
            modifier = Modifier.size(navigationIconSize),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            imageVector = Icons.Outlined.ChangeHistory,
            contentDescription = "Back",
            modifier = Modifier
                .size(navigationIconSize)
                .rotate(270f),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun PaxInterface(
    content: @Composable () -> Unit,
) {
    // The comparison is exact and case-sensitive, so any other brand value, including a different
    // casing, gets the simulated bars.
    if (Build.BRAND == "PAX") {
        // On a real PAX device the simulated system bars are skipped
        content()
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            StatusBar()

            // Content area
            Box(
                modifier = Modifier.padding(
                    top = statusBarHeightDp,
                    bottom = navigationBarHeightDp,
                ),
            ) {
                content()
            }

            // Navigation bar at the bottom
            NavigationBar()
        }
    }
}
