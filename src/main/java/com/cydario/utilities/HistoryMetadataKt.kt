/*
 * Wraps each StandardGame history entry in a HistoryItem, in order, and stores the given index
 * unchecked.
 */
package com.cydario.utilities

import com.dorvolio.chessboard.variants.standard.StandardGame
import com.dorvolio.chessboard.vm.history.HistoryItem

fun StandardGame.toHistoryMetadata(index: Int): HistoryMetadata {
    return HistoryMetadata(
        moves = history().map { HistoryItem(it) },
        index = index
    )
}
