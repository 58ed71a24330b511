/*
 * Wraps the Material 3 ModalBottomSheet so it is composed only while a caller-owned Boolean is
 * true, and lays the caller's content out in a tagged, top-start Column on the theme's surface
 * color. The preview shows the calling pattern the component relies on. The caller holds both the
 * visibility flag and the sheet state. It animates the sheet away with hide() and only then clears
 * the flag, so the sheet leaves composition after its exit animation.
 */
package mpos.android.designsystem.component.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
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
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.helper.generateTag
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height.
 * A caller that hides the sheet itself must pass in the same state it calls hide() on.
 */
@ExperimentalMaterial3Api
@Composable
fun VBottomSheet(
    showBottomSheet: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = generateTag("VBottomSheet", "content"),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    // The sheet leaves composition only when the caller sets this flag to false, usually from its
    // onDismissRequest handler.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // The test tag sits on the inner Column, so UI tests match the content rather than the
            // sheet container.
            Column(
                modifier = Modifier.testTag(testTag),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                sheetContent()
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@ThemePreview
@Composable
private fun BottomSheetPreview() {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    var showBottomSheet by remember { mutableStateOf(false) }

    // Keyed on the scope and the state, so recomposition reuses one lambda, which serves both the
    // sheet's own dismissal and the Hide button.
    val onDismissRequest: () -> Unit = remember(coroutineScope, sheetState) {
        {
            // hide() suspends until the exit animation ends, so it must run in a coroutine.
            coroutineScope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // If hide() is cancelled and the sheet stays visible, the flag stays true and the
                // sheet remains composed.
                if (!sheetState.isVisible) {
                    showBottomSheet = false
                }
            }
            // Makes the lambda's value Unit instead of the handle returned by invokeOnCompletion.
            Unit
        }
    }

    VisaTheme {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(DefaultDimensions.SPACING.element),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Setting the flag composes VBottomSheet, which then animates in.
                VButton(title = "Show bottom sheet", onClick = { showBottomSheet = true })

                VBottomSheet(
                    showBottomSheet = showBottomSheet,
                    onDismissRequest = onDismissRequest,
                    sheetState = sheetState
                ) {
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = DefaultDimensions.SPACING.element
                            ),
                        verticalArrangement = Arrangement.spacedBy(DefaultDimensions.SPACING.element),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("Hello from the Bottom Sheet!")

                        // Reuses the dismissal path, so this button animates the sheet out before
                        // the flag clears.
                        VButton(title = "Hide bottom sheet", onClick = onDismissRequest)
                    }
                }
            }
        }
    }
}
