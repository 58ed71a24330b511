/*
 * Renders a preview in day UI mode with a background, grouped under Theme.
 */
package mpos.android.designsystem.preview

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light Mode", group = "Theme", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
annotation class LightModePreview
