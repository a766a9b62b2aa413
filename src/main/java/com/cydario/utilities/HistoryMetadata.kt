/*
 * Holds a game's move history with a position in it; index defaults to -1.
 */
package com.cydario.utilities

import com.dorvolio.chessboard.variants.standard.StandardGame
import com.dorvolio.chessboard.vm.history.HistoryItem

data class HistoryMetadata(
    val moves: List<HistoryItem<StandardGame>> = emptyList(),
    val index: Int = -1,
)
