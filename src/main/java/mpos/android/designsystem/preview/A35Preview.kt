/*
 * Previews on a portrait 480x800 px screen at 160 dpi, where one px equals one dp.
 */
package mpos.android.designsystem.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "A35",
    device = "spec:width=480px,height=800px,dpi=160,isRound=false,orientation=portrait",
    showBackground = true,
    group = "PAX"
)
@Retention(AnnotationRetention.RUNTIME)
annotation class A35Preview
