/*
 * Fills a lazy grid with one HistoryGridItem per move in the metadata, and each item reports its
 * position index to onMoveClick. Because key is null, items are identified by their position.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

class HistoryGridContent(
    private val metadata: HistoryMetadata,
    private val onMoveClick: (Int) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) =
        scope.items(
            count = metadata.moves.size,
            key = null,
            contentType = HistoryListGetter(metadata.moves),
        ) {
            HistoryGridItem(metadata.moves, it, onMoveClick, metadata)
        }
}
