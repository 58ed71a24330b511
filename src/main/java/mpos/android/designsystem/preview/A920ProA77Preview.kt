/*
 * Previews on a taller portrait 720x1440 px screen at 320 dpi, which Compose lays out as 360x720
 * dp.
 */
package mpos.android.designsystem.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "A920 Pro / A77",
    device = "spec:width=720px,height=1440px,dpi=320,isRound=false,orientation=portrait",
    showBackground = true,
    group = "PAX"
)
@Retention(AnnotationRetention.RUNTIME)
annotation class A920ProA77Preview
