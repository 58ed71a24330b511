package mpos.android.designsystem.component.appbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.helper.provider.get
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VTranslations
import mpos.android.designsystem.theme.VisaTheme

/**
 * Top app bar with centered text.
 *
 * @param title The page title in the app bar.
 * @param modifier Modify the app bar style, see [TopAppBar].
 * @param onBackHandler Handler onAppBar back icon click.
 * @param onBackIcon Icon of the back button.
 * @param actions Action content in app bar.
 */
@Composable
fun VTopAppBar(
  title: String,
  modifier: Modifier = Modifier,
  onBackHandler: (() -> Unit)? = null,
  onBackIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
  actions: (@Composable RowScope.() -> Unit)? = null,
) {
  VTopAppBar(
    headlineContent = {
      FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
      ) {
        // The full-width FlowRow with centered arrangement centers the title row across the bar.
        VTopAppBarTitleRow(onBackHandler, actions, title)
      }
    },
    modifier = modifier,
    onBackHandler = onBackHandler,
    onBackIcon = onBackIcon,
    actions = actions,
  )
}

/**
 * Title row of [VTopAppBar]: the centered [title], balanced against a back icon without actions.
 *
 * @param onBackHandler Handler of the back icon; the back icon shows when it is not null.
 * @param actions Action content in app bar.
 * @param title The page title.
 */
@Composable
fun VTopAppBarTitleRow(
  onBackHandler: (() -> Unit)?,
  actions: (@Composable RowScope.() -> Unit)?,
  title: String,
) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    // With only a back icon or only actions, a spacer on the other side keeps the title centered
    // in the bar.
    if (onBackHandler == null && actions != null) PageTitleSpacer()
    Text(text = title, modifier = Modifier.weight(1f, fill = false), textAlign = TextAlign.Center)
    if (onBackHandler != null && actions == null) PageTitleSpacer()
  }
}

/**
 * Back icon of the app bar, described by [VTranslations.GO_BACK]; a null [icon] shows nothing.
 */
@Composable
fun VTopAppBarBackIcon(icon: ImageVector?) {
  if (icon != null) {
    VIcon(imageVector = icon, contentDescription = get(VTranslations.GO_BACK))
  }
}

/**
 * Icon button for the actions slot of the app bar.
 */
@Composable
fun VActionIcon(imageVector: ImageVector, onClick: () -> Unit) {
  IconButton(onClick = onClick) {
    VIcon(imageVector = imageVector)
  }
}

/**
 * Fix width to center the title in app bar when back icon is showing.
 */
@Composable
internal fun PageTitleSpacer() {
  // The width matches the back icon slot: two element spacings plus one icon, e.g. 8.dp spacing
  // and a 24.dp icon give 40.dp. The hairline height keeps it from adding vertical space.
  Spacer(Modifier.size(DefaultDimensions.SPACING.element * 2 + DefaultDimensions.ICON.size, Dp.Hairline))
}

/**
 * Top app bar.
 *
 * @param headlineContent The headline content of the app bar.
 * @param modifier Modify the app bar style, see [TopAppBar].
 * @param onBackHandler Handler onAppBar back icon click.
 * @param onBackIcon Icon of the back button.
 * @param actions Action content in app bar.
 */
@Composable
fun VTopAppBar(
  headlineContent: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  onBackHandler: (() -> Unit)? = null,
  onBackIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
  actions: (@Composable RowScope.() -> Unit)? = null,
) {
  // The container color is transparent, so whatever is drawn behind the bar shows through; a null
  // actions lambda becomes an empty slot.
  TopAppBar(
    title = headlineContent,
    modifier = modifier,
    navigationIcon = {
      if (onBackHandler != null) {
        // Registered only when a back handler is given, so the system back gesture runs the same
        // handler as the icon; with a null handler, back falls through to the default behaviour.
        BackHandler(
          onBack = onBackHandler,
        )
        // The icon click and the system back both call the same handler.
        IconButton(onClick = onBackHandler) {
          VTopAppBarBackIcon(onBackIcon)
        }
      }
    },
    actions = actions ?: {},
    colors = TopAppBarDefaults.topAppBarColors(
      containerColor = DefaultColorPalette.TRANSPARENT,
    ),
  )
}

@ThemePreview
@Composable
private fun TopAppBarPreview(
  backHandler: () -> Unit = {},
  actionsHandler: () -> Unit = {},
) {
  VisaTheme {
    Scaffold(
      topBar = {
        VTopAppBar(
          title = "TopAppBar",
          onBackHandler = backHandler,
          actions = {
            VActionIcon(
              imageVector = Icons.Filled.Delete,
              onClick = actionsHandler,
            )
          },
        )
      },
    ) { paddingValues ->
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text("TopAppBar Body")
      }
    }
  }
}

@ThemePreview
@Composable
private fun TopAppBarLongTitlePreview() {
  VisaTheme {
    Column {
      // The short and long titles are rendered one above the other with the same back handler and
      // action, so title layout can be compared.
      VTopAppBarTitleRow(
        onBackHandler = {},
        actions = {
          VActionIcon(
            imageVector = Icons.Filled.Delete,
            onClick = {}
          )
        },
        title = "Short Title",
      )

      VTopAppBarTitleRow(
        onBackHandler = {},
        actions = {
          VActionIcon(
            imageVector = Icons.Filled.Delete,
            onClick = {}
          )
        },
        title = "Long Title Long Title Long Title Long Title Long Title Long Title Long Title",
      )

      Text("TopAppBar Body")
    }
  }
}
