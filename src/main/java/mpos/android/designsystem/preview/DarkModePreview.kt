/*
 * Renders a preview in night UI mode with a background, grouped under Theme.
 */
package mpos.android.designsystem.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Dark Mode", group = "Theme", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
annotation class DarkModePreview
