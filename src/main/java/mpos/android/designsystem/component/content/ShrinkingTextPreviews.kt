package mpos.android.designsystem.component.content

import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun ShrinkingTextPreview() {
    VisaTheme {
        // A long display-size string in a fixed 200 dp width runs past its bounds, so VShrinkingText
        // is shown under overflow here.
        VShrinkingText(
            value = "THIS IS SOME RANDOM TEXT THAT SHOULD SHRINK WHEN THE WIDTH OF THE TEXT VIEW IS RUNNING OUTSIDE THE BOUNDARIES AND IT HAS A CERTAIN MAX SIZE",
            style = MaterialTheme.typography.displayMedium,
            align = TextAlign.Center,
            modifier = Modifier
                .width(200.dp)
        )
    }
}
