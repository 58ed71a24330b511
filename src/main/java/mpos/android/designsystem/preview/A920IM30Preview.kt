/*
 * Previews on a portrait 720x1280 px screen at 320 dpi, which Compose lays out as 360x640 dp.
 */
package mpos.android.designsystem.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "A920 / IM30",
    device = "spec:width=720px,height=1280px,dpi=320,isRound=false,orientation=portrait",
    showBackground = true,
    group = "PAX"
)
@Retention(AnnotationRetention.RUNTIME)
annotation class A920IM30Preview
