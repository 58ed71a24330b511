/*
 * Preview-only screen for trying snackbar variants: one SnackbarState feeds the Scaffold's
 * snackbarHost slot and is also driven by a column of text buttons. Each button calls show with a
 * different mix of message, action label and dismiss flag, so a click in interactive preview
 * displays that variant through the Host. State is read through property delegation, and the
 * buttons only call show, so this screen never shows a snackbar until a button is clicked.
 */
package mpos.android.designsystem.component.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mpos.android.designsystem.component.button.VTextButton
import mpos.android.designsystem.helper.state.SnackbarState
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

/**
 * Marked for theme previews; the snackbars only appear when a button is clicked, not in a static
 * render.
 */
@ThemePreview
@Composable
private fun SnackbarPreview() {
    // The state is obtained outside VisaTheme, and the same instance is used by both the host and
    // the buttons.
    val snackbarState by SnackbarState.rememberVSnackbarState()
    VisaTheme {
        // innerPadding from the Scaffold is applied to the column so the buttons stay clear of the
        // space the Scaffold reserves.
        Scaffold(
            snackbarHost = { snackbarState.Host() },
        ) { innerPadding ->
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Minimal call: only a message, with every other show parameter left at its
                // default.
                VTextButton(
                    text = "Snack bar",
                    onClick = {
                        snackbarState.show(
                            message = "Snack bar",
                        )
                    },
                )
                // Adds withDismissAction = true with no action label.
                VTextButton(
                    text = "Snack bar with dismiss",
                    onClick = {
                        snackbarState.show(
                            message = "Snack bar with dismiss",
                            withDismissAction = true,
                        )
                    },
                )
                // Passes both an action label and the dismiss flag, with a longer message text.
                VTextButton(
                    text = "Two line Snack bar with action and dismiss",
                    onClick = {
                        snackbarState.show(
                            message = "Two line snack bar with action and dismiss",
                            actionLabel = "Action",
                            withDismissAction = true,
                        )
                    },
                )
                // Passes a longer action label and leaves withDismissAction at its default.
                VTextButton(
                    text = "Two line Snack bar with longer action & dismiss",
                    onClick = {
                        snackbarState.show(
                            message = "Two line snack bar with longer action",
                            actionLabel = "Longer Action",
                        )
                    },
                )
            }
        }
    }
}
