/*
 * Previews the Stepper twice, once with the theme's default colours and once with a custom
 * VisaColorScheme. Each preview shows the same four labels at two positions, one with numbering
 * left at its default and one with showNumber set to false.
 */
package mpos.android.designsystem.component.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultColorPalette
import mpos.android.designsystem.theme.VisaColorScheme
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun StepperPreview() = VisaTheme {
    // remember keeps the same list instance across recompositions, so each Stepper is handed an
    // unchanged steps object.
    val steps = remember {
        listOf("Step 1", "Step 2", "Id Step", "Final Step")
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.padding(20.dp),
    ) {
        Stepper(
            current = 1,
            steps = steps
        )
        // A later position with numbers hidden, to compare the unnumbered variant against the one
        // above.
        Stepper(
            current = 3,
            showNumber = false,
            steps = steps
        )
    }
}

@ThemePreview
@Composable
private fun StepperPreviewWithCustomColors() = VisaTheme(
    colorScheme = DefaultColorPalette.run {
        // run makes VISA_GOLD and VISA_BLUE resolve as members of DefaultColorPalette while
        // building the scheme passed to VisaTheme.
        VisaColorScheme(
            activeBackgroundColor = VISA_GOLD,
            activeForegroundColor = VISA_BLUE,
            defaultBackgroundColor = Color.LightGray
        )
    }
) {
    val steps = remember {
        listOf("Step 1", "Step 2", "Id Step", "Final Step")
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier.padding(20.dp),
    ) {
        Stepper(
            current = 1,
            steps = steps
        )
        Stepper(
            current = 3,
            showNumber = false,
            steps = steps
        )
    }
}
