/*
 * Draws a fake phone chrome around preview content: a blue status bar at the top, a black
 * navigation bar at the bottom and, on request, a gray keyboard area. SystemInterface stacks these
 * in a full-size Box, puts the caller's content in an inner Box padded by both bar heights, and
 * splits that area between the content and the keyboard using KEYBOARD_SIZE_FRACTION. The bar and
 * keyboard composables are BoxScope extensions because they place themselves with align inside
 * that Box. Outside inspection mode none of this is built and the content is emitted unchanged.
 */
package mpos.android.designsystem.preview.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import mpos.android.designsystem.preview.PaxPreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions

/**
 * The bar heights are also used as the inner Box's top and bottom padding, so changing them moves
 * the content area too.
 */
private val STATUS_BAR_HEIGHT = 24.dp
private val STATUS_BAR_ICON_SIZE = 18.dp
private val NAVIGATION_BAR_HEIGHT = 48.dp
private val NAVIGATION_BAR_ICON_SIZE = 20.dp
/**
 * Share of the padded area given to the keyboard; the content Box gets the rest, so both heights
 * always add up to the full padded height.
 */
private const val KEYBOARD_SIZE_FRACTION = 0.4f

@Composable
private fun BoxScope.StatusBar() {
    // The background comes before the padding, so the blue fills the full bar width while only the
    // icons are inset. zIndex raises the bar above its later siblings in the outer Box, even
    // though it is emitted first.
    val modifier = Modifier
        .fillMaxWidth()
        .height(STATUS_BAR_HEIGHT)
        .background(DefaultColorPalette.BLUE)
        .align(Alignment.TopCenter)
        .padding(horizontal = DefaultDimensions.SPACING.stacked, vertical = 0.dp)
        .zIndex(1000f)
        .drawWithContent {
            drawContent()
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space = DefaultDimensions.SPACING.minimum),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            imageVector = Icons.Default.AddCard,
                contentDescription = "Email",
            modifier = Modifier.size(STATUS_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Image(
            imageVector = Icons.Filled.Update,
                contentDescription = "Update",
            modifier = Modifier.size(STATUS_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )

        // A weighted Spacer takes all leftover width, pushing the two leading icons to the start
        // and the rest of the row to the end.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            imageVector = Icons.Filled.SignalWifi4Bar,
            contentDescription = "Wifi",
            modifier = Modifier.size(STATUS_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        Image(
            imageVector = Icons.Default.NoSim,
            contentDescription = "Sim",
            modifier = Modifier.size(STATUS_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE.copy(alpha = 0.5f)),
        )
        BasicText(
            text = "97%",
            style = TextStyle.Default.copy(color = DefaultColorPalette.WHITE),
        )
        // scale stretches only the drawn icon 1.3 times horizontally; its measured size stays
        // 18dp, so the row spacing is unaffected.
        Image(
            imageVector = Icons.Default.BatteryFull,
            contentDescription = "Battery",
            modifier = Modifier
                .size(STATUS_BAR_ICON_SIZE)
                .scale(1.3f, 1f),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )
        // Bottom alignment lines up the smaller 10sp suffix with the bottom of the time text.
        Row(verticalAlignment = Alignment.Bottom) {
            BasicText(
                text = "11:52",
                style = TextStyle.Default.copy(color = DefaultColorPalette.WHITE),
            )
            BasicText(
                text = " PM",
                style = TextStyle.Default.copy(color = DefaultColorPalette.WHITE, fontSize = 10.sp),
            )
        }
    }
}

@Composable
private fun BoxScope.NavigationBar() {
    // zIndex keeps this bar above the content Box, which is composed before it.
    val modifier = Modifier
        .fillMaxWidth()
        .height(NAVIGATION_BAR_HEIGHT)
        .background(DefaultColorPalette.BLACK)
        .align(Alignment.BottomCenter)
        .zIndex(1000f)
        .drawWithContent {
            drawContent()
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Four equal weighted spacers around three icons give equal gaps: on a 360dp width, 300dp
        // is left after the icons and each gap is 75dp.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            imageVector = Icons.Outlined.Square,
                contentDescription = "History",
            modifier = Modifier.size(NAVIGATION_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )

        Spacer(modifier = Modifier.weight(1f))

        Image(
            imageVector = Icons.Outlined.Circle,
                contentDescription = "Home",
            modifier = Modifier.size(NAVIGATION_BAR_ICON_SIZE),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )

        Spacer(modifier = Modifier.weight(1f))

        // The outlined triangle is rotated 270 degrees so that it points sideways, in the manner
        // of a back button.
        Image(
            imageVector = Icons.Outlined.ChangeHistory,
                contentDescription = "Back",
            modifier = Modifier
                .size(NAVIGATION_BAR_ICON_SIZE)
                .rotate(270f),
            colorFilter = ColorFilter.tint(DefaultColorPalette.WHITE),
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun BoxScope.Keyboard() {
    // The fraction here is taken from the padded inner Box, not the screen. With 600dp of padded
    // height, the keyboard fills the bottom 240dp and the content Box above it gets 360dp. The
    // rows hold at most three items each, spaced evenly.
    FlowRow(
        modifier = Modifier
            .background(DefaultColorPalette.GRAY_200)
            .fillMaxWidth()
            .fillMaxHeight(KEYBOARD_SIZE_FRACTION)
            .align(Alignment.BottomCenter),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalArrangement = Arrangement.SpaceEvenly,
        maxItemsInEachRow = 3
    ) {


    }
}

// Wraps the content in a mock status bar, navigation bar and optional keyboard, but only in previews.
@Composable
fun SystemInterface(
    showKeyboard: Boolean = false,
    content: @Composable () -> Unit,
) {
    // LocalInspectionMode is true only when rendering in a preview or other inspection tool, so
    // the mock chrome never appears at runtime.
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            StatusBar()
            // The padding reserves room for both bars, so the content starts below the status bar
            // and ends above the navigation bar.
            Box(
                modifier = Modifier
                    .padding(top = STATUS_BAR_HEIGHT, bottom = NAVIGATION_BAR_HEIGHT)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The height fraction leaves room at the bottom for the keyboard, so the content
                // area shrinks instead of being covered.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(if (showKeyboard) 1f - KEYBOARD_SIZE_FRACTION else 1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
                // The keyboard aligns itself to the bottom of this padded Box, filling the space
                // that the content Box left free.
                if (showKeyboard) {
                    Keyboard()
                }
            }
            NavigationBar()

        }

    } else {
        // Outside previews the content is emitted directly, with no extra layout or padding.
        content()
    }
}

/**
 * The preview passes empty content with the keyboard on, so it shows only the bars and the
 * keyboard area.
 */
@PaxPreview
@Composable
private fun SystemInterfacePreview() {
    SystemInterface(showKeyboard = true) {}
}
