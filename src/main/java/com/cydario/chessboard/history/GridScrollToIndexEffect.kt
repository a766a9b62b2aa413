/*
 * Animates a lazy grid to the given index, and does nothing for negative values such as -1.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun GridScrollToIndexEffect(
    index: Int,
    state: LazyGridState,
) {
    if (index > -1) {
        state.animateScrollToItem(index)
    }
}
