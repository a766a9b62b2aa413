/*
 * Fills a lazy list with one item per move in the metadata. Each item's content is handed to
 * HistoryItemLambda together with the item scope and the index.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class HistoryRowContent(
    private val metadata: HistoryMetadata,
    private val onMoveClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) =
        scope.items(
            count = metadata.moves.size,
            contentType = HistoryItemGetter(metadata.moves),
        ) {
            HistoryItemLambda(metadata, metadata.moves, onMoveClick).invoke(this, it)
        }
}
