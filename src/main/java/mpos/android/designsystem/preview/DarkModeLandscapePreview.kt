/*
 * Previews in night UI mode on a landscape 411x891 dp screen; the sizes are in dp, so the dpi sets
 * only density.
 */
package mpos.android.designsystem.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape",
)
@Retention(AnnotationRetention.RUNTIME)
annotation class DarkModeLandscapePreview
