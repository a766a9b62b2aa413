/*
 * Converts a board and its history into a CeePosition. The start is the position stored with the
 * first history move, or the board itself when the history is empty. Each move is written in
 * notation against its own stored position, with the Chess960 flag taken from the start position's
 * rules.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.compengine.toNotation
import com.dorvolio.chessboard.variants.GenericVariant

fun GenericVariant<*>.toCeePosition(): CeePosition {
    val firstMove = history.firstOrNull()
    val initialPosition = firstMove?.positionCopy ?: this
    val isChess960 = initialPosition.rules is CastlingFiles.Chess960
    val initialFen = initialPosition.variantName
    val moves = history.map { historyMove ->
        toNotation(historyMove.moveCopy, historyMove.positionCopy, isChess960)
    }
    return CeePosition(
        initialFen = initialFen,
        isChess960 = isChess960,
        moves = moves
    )
}
