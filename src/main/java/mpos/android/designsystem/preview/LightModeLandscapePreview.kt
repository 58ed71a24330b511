/*
 * Uses the same landscape 411x891 dp device as the dark preview, but forces night UI mode off so
 * day resources apply.
 */
package mpos.android.designsystem.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape",
)
@Retention(AnnotationRetention.RUNTIME)
annotation class LightModeLandscapePreview
