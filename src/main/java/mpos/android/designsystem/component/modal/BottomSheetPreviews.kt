/*
 * Renders a themed preview in which one button opens a modal bottom sheet and a button inside the
 * sheet closes it. Visibility lives in a Compose state flag. Opening sets the flag directly, while
 * closing first animates the sheet state down in a coroutine and clears the flag only afterwards.
 * The sheet's onDismiss and the inner button share one remembered dismiss lambda.
 */
package mpos.android.designsystem.component.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

@ThemePreview
@Composable
private fun BottomSheetPreview() {
    // The scope is tied to this composition, and the suspending hide() call needs a coroutine to
    // run in.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open stop, so it opens fully
    // or stays hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The flag survives recomposition and is passed to VBottomSheet as isVisible.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Hides the sheet with animation, then drops it from composition once it is no longer visible
    val onDismissRequest: () -> Unit = remember(scope, sheetState) {
        {
            // The lambda is remembered with scope and sheetState as keys, so it is rebuilt only
            // when one of them changes.
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // The completion handler also runs after cancellation, so this check keeps the
                // flag true unless the sheet really ended up hidden.
                if (!sheetState.isVisible) {
                    showBottomSheet = false
                }
            }
        }
    }

    VisaTheme {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(DefaultDimensions.SPACING.element),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Opening only flips the flag and makes no call on sheetState.
                VButton(text = "Show bottom sheet", onClick = { showBottomSheet = true })

                // The dismiss lambda hides this same sheetState, so it acts on the sheet shown
                // here.
                VBottomSheet(
                    isVisible = showBottomSheet,
                    onDismiss = onDismissRequest,
                    sheetState = sheetState,
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = DefaultDimensions.SPACING.element),
                        verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("Hello from the Bottom Sheet!")
                        VButton(
                            text = "Hide bottom sheet",
                            onClick = onDismissRequest,
                        )
                    }
                }
            }
        }
    }
}
