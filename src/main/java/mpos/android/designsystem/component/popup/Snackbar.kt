package mpos.android.designsystem.component.popup

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mpos.android.designsystem.helper.tagWith
import mpos.android.designsystem.theme.DefaultDimensions

/**
 * Material 3 snackbar for the data a SnackbarHost hands over. An action label longer than
 * [DefaultDimensions.SNACKBAR.actionLabelSizeThreshold] characters goes on its own line below the
 * message.
 */
@Composable
fun VSnackbar(snackbarData: SnackbarData) {
    val actionLabelLength = snackbarData.visuals.actionLabel?.length ?: 0
    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier.tagWith("VSnackbar", snackbarData.visuals.message),
        actionOnNewLine = actionLabelLength > DefaultDimensions.SNACKBAR.actionLabelSizeThreshold
    )
}
