/*
 * Animates a lazy list to the given index, and does nothing for negative values such as -1.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun RowScrollToIndexEffect(
    index: Int,
    state: LazyListState,
) {
    if (index > -1) {
        state.animateScrollToItem(index)
    }
}
