/*
 * Builds history metadata by wrapping each item of the position's history in HistoryEntry, keeping
 * their order and the given index.
 */
package com.cydario.chessboard.history

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry

fun StandardPosition.toHistoryMetadata(index: Int): HistoryMetadata =
    HistoryMetadata(history.map(::HistoryEntry), index)
