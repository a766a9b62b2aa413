/*
 * Board helpers: shared empty and standard start positions, plus extensions that find the mover's
 * king, check a move for the side to move, and match that side against a SideFilter. The
 * extensions all read the variant's player.
 */
package com.cydario.chessboard

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2
import kotlin.math.abs

/**
 * Parsed once at load time, so every getEmptyPosition call returns the same instance.
 */
private val EMPTY_POSITION = parseFullFen("8/8/8/8/8/8/8/8 w - - 0 1", false)

private val STANDARD_POSITION = startPosition

fun getEmptyPosition() = EMPTY_POSITION

fun getStandardPosition() = STANDARD_POSITION

internal fun GenericVariant<*>.findKingSquare(): Square {
    // Throws NoSuchElementException when the player has no king on the board.
    return this.board.getPieceSequence().first { it.piece == Piece.of(PieceType.KING, player) }.square
}

internal fun GenericVariant<*>.isKingMoveLegal(from: Square, to: Square): Boolean {
    if (board.pieceAt(from) == null) return false

    val king = Piece.of(PieceType.KING, player)
    val strictMove = RawMoveMove(from, to)

    if (board.pieceAt(from) == king) {
        // A king may only step to an adjacent square
        if (abs(
                strictMove.from.rank.row - strictMove.to.rank.row,
            ) <= 1 &&
            abs(
                strictMove.from.file.column - strictMove.to.file.column,
            ) <= 1
        ) {
            val rawMoveVariant = GenericVariant.Defaults.applyMoveAsCurrentPlayer(strictMove, this)
            if (rawMoveVariant.position.isTurnOf(player)) {
                return true
            }
        }
        return false
    }
    // Other pieces skip the distance check, so the result depends only on whether the position
    // after the move still reports player's turn.
    val rawMoveVariant = GenericVariant.Defaults.applyMoveAsCurrentPlayer(strictMove, this)

    return rawMoveVariant.position.isTurnOf(player)
}

internal fun GenericVariant<*>.isSideMatching(side: SideFilter) = when (side) {
    SideFilter.NONE -> false
    SideFilter.BOTH -> true
    SideFilter.WHITE -> player == Color2.WHITE
    SideFilter.BLACK -> player == Color2.BLACK
}
