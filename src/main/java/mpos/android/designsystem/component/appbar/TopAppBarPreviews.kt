/*
 * Renders design-time previews of VTopAppBar inside VisaTheme, each marked with ThemePreview so
 * the preview tool draws it under that annotation's theme settings. The first preview places the
 * bar in a Scaffold with a back handler, three action icons and a column of notes as the body. The
 * second draws the bar alone with a long title. The third places a plain bar in a Scaffold with an
 * empty body, so only the bar's placement shows.
 */
package mpos.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun TopAppBarPreview(backHandler: () -> Unit = { }, actionsHandler: () -> Unit = { }) {
    VisaTheme {
        Scaffold(topBar = {
            VTopAppBar(title = "Top App Bar", onBackHandler = backHandler,
                actions = {
                    IconButton(onClick = actionsHandler) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                    }
                    IconButton(onClick = actionsHandler) {
                        Icon(imageVector = Icons.Default.Home, contentDescription = "Home")
                    }
                    IconButton(onClick = actionsHandler) {
                        Icon(imageVector = Icons.Default.List, contentDescription = "List")
                    }
                })
        }

        ) { paddingValue ->
            Column(modifier = Modifier.padding(paddingValue)) {
                Text(text = "Top App Bar Wireframe")

                // The error colour sets this line apart from the other notes.
                Text(text = "Top App Bar Components", color = MaterialTheme.colorScheme.error, )
                Text(text = "Long Title with at least 2 line when text is long.")

                Text(text = "Need to comply with Full Privatisation layout - center align")

                Text(text = "Need to align back button and right icons to align with system")

                Text(text = "Wireframe Design Based on Sample Customer App")
            }
        }
    }

}

@ThemePreview
@Composable
private fun TopAppBarLongTitlePreview() {
    VisaTheme {
        // There is no Scaffold here, so only the bar's own size and title layout are shown.
        VTopAppBar(title = "Hello this is a very very long message")
    }
}

@ThemePreview
@Composable
private fun TopAppBarAlignmentTestPreview() {
    VisaTheme {
        Scaffold(topBar = {
            VTopAppBar(title = "Top app bar")
        }
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {}
        }
    }
}
