package com.dorvolio.chessboard.vm.history

import com.dorvolio.entities.Color2

/**
 * Move number prefix, e.g. "5. " or "5 ." for white; for black only when there are no prior moves,
 * otherwise empty.
 * @param blackMoveEllipsis what symbol to use to signify a black move
 */
fun numberPrefix(
    sideToMove: Color2,
    noPriorMoves: Boolean,
    moveNumber: Int,
    showPrefixDots: Boolean,
    blackMoveEllipsis: String,
): String {
    // White moves are always numbered; a black move only when nothing precedes it.
    return when {
        sideToMove == Color2.WHITE && showPrefixDots -> "$moveNumber ."
        sideToMove == Color2.WHITE && !showPrefixDots -> "$moveNumber. "
        noPriorMoves && showPrefixDots -> " $blackMoveEllipsis$moveNumber"
        noPriorMoves -> "$moveNumber$blackMoveEllipsis "
        else -> ""
    }
}

/**
 * Black moves after the first get no prefix, e.g. "1. e4 e5 2. Nf3".
 */
fun ArrayList<HistoryEntry<*>>.joinMoves() = joinToString(" ") { it.describe() }
