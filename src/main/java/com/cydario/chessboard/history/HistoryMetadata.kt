package com.cydario.chessboard.history

import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.dorvolio.chessboard.variants.standard.StandardPosition

// immutable
data class HistoryMetadata(
    val moves: List<HistoryEntry<StandardPosition>> = emptyList(),
    val index: Int = -1,
)
