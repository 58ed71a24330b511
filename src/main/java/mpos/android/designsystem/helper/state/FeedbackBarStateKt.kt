/*
 * Keeps a single FeedbackBarState, built with default arguments, inside a remembered mutable state
 * holder for composables to read and replace.
 */
@file:JvmName("FeedbackBarStateKt")

package mpos.android.designsystem.helper.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Remembers a [FeedbackBarState] across compositions and recompositions. */
@Composable
fun rememberVFeedbackBarState(): State<FeedbackBarState> {
    // With no keys, the same holder survives recompositions until this call leaves the
    // composition.
    return remember {
        mutableStateOf(
            FeedbackBarState()
        )
    }
}
