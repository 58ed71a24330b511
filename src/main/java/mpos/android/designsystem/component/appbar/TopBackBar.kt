/*
 * Draws a top app bar with a transparent background, a title, optional actions and an optional
 * scroll behavior. The text-title overload wraps the string in a 20sp semi-bold Text and passes
 * everything else to the slot overload. When a back callback is given, the slot overload swaps the
 * navigation icon for a back-arrow button and also catches system back presses. A themed preview
 * places the bar in a Scaffold that has a pinned scroll behavior.
 */
package mpos.android.designsystem.component.appbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaTheme

@Composable
fun VTopBackBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackHandler: (() -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The arguments after the lambda are positional, so they must stay in the slot overload's
    // order: modifier, onBackHandler, navigationIcon, actions, scrollBehavior.
    VTopBackBar(headlineContent = {
        Text(text = title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    }, modifier, onBackHandler, navigationIcon, actions, scrollBehavior)
}

@Composable
fun VTopBackBar(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onBackHandler: (() -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // With a back handler the navigation icon becomes a back button that also handles system back
    val finalNavigationIcon = if (onBackHandler != null) {
        @Composable {
            // Keying remember on onBackHandler reuses one wrapper across recompositions and builds
            // a new one only when a different callback arrives.
            val onBack: () -> Unit = remember(onBackHandler) { { onBackHandler() } }
            // System back is caught only while this icon is composed, and the caller's
            // navigationIcon is dropped in this branch.
            BackHandler(onBack = onBack)
            IconButton(onClick = onBackHandler) {
                VTopAppBarBackIcon(Icons.AutoMirrored.Filled.ArrowBack)
            }
        }
    } else navigationIcon

    // Only the container color is overridden; every other color comes from TopAppBarDefaults.
    TopAppBar(
        title = headlineContent,
        modifier = modifier,
        navigationIcon = finalNavigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = DefaultColorPalette.TRANSPARENT,
        ),
        scrollBehavior = scrollBehavior
    )

}

@ThemePreview
@Composable
fun TopBackBarPreview(
    backHandler: (() -> Unit)? = {},
    actionsHandler: (() -> Unit)? = {},
) {
    // Pinned behavior keeps the bar in place, and the Scaffold's nestedScroll modifier feeds
    // content scrolling into this state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    VisaTheme {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = { previewTopBar(backHandler, scrollBehavior, actionsHandler) },
        ) { }
    }
}

@Composable
private fun previewTopBar(
    backHandler: (() -> Unit)?,
    scrollBehavior: TopAppBarScrollBehavior,
    actionsHandler: (() -> Unit)?,
) {
    // With a null backHandler, the bar shows the default empty navigation icon and registers no
    // system back handling.
    VTopBackBar(
        title = "TopBackBar",
        onBackHandler = backHandler,
        actions = {
            // A null handler leaves the actions slot empty.
            if (actionsHandler != null) {
                VActionIcon(imageVector = Icons.Filled.Delete, onClick = actionsHandler)
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
