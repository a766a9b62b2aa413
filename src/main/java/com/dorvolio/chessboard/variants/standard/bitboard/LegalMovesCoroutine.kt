/*
 * Produces moves for the side to move as a lazy sequence, walking each piece kind's bitboard from
 * the lowest square upward. Each piece's attack set, minus squares held by its own side, is handed
 * to movesToMask to become moves. Queens, rooks and bishops use rays that depend on current
 * occupancy, while knights and kings use precomputed tables. Castling moves are added from
 * castlingMoves.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.PieceType

internal fun legalMoves(board: BoardState): Sequence<Move2> = sequence {
    val player = board.player
    // ANDing attacks with this mask keeps empty squares and enemy-occupied squares, so the result
    // holds both quiet moves and captures.
    val notOwnedByPlayerMask = board.colorOccupancyOf(player).inv()

    // Iterate over all SLIDING pieces using bitmasks.
    var pieces = board.pieceBitboard(PieceType.QUEEN, player)
    while (pieces != 0uL) {
        val square = pieces.countTrailingZeroBits()
        val occupied = board.occupiedSquares
        // Queen attacks are the union of bishop and rook rays traced from the same square over the
        // same occupancy.
        val attacks = bishopAttacks(square, occupied) or rookAttacks(square, occupied)
        yieldAll(movesToMask(board, square, attacks and notOwnedByPlayerMask))
        // Clearing the lowest set bit moves the loop to the next queen; the loop ends once the
        // bitboard reaches zero.
        pieces = pieces and (pieces - 1uL)
    }
    pieces = board.pieceBitboard(PieceType.ROOK, player)
    while (pieces != 0uL) {
        val square = pieces.countTrailingZeroBits()
        yieldAll(movesToMask(board, square, rookAttacks(square, board.occupiedSquares) and notOwnedByPlayerMask))
        pieces = pieces and (pieces - 1uL)
    }
    pieces = board.pieceBitboard(PieceType.BISHOP, player)
    while (pieces != 0uL) {
        val square = pieces.countTrailingZeroBits()
        yieldAll(movesToMask(board, square, bishopAttacks(square, board.occupiedSquares) and notOwnedByPlayerMask))
        pieces = pieces and (pieces - 1uL)
    }

    // Move generation for NON-SLIDING pieces.
    var knights = board.pieceBitboard(PieceType.KNIGHT, player)
    while (knights != 0uL) {
        val square = knights.countTrailingZeroBits()
            yieldAll(movesToMask(board, square, knightAttacks[square] and notOwnedByPlayerMask))
        knights = knights and (knights - 1uL)
    }

    var kings = board.pieceBitboard(PieceType.KING, player)
    while (kings != 0uL) {
        val square = kings.countTrailingZeroBits()
        yieldAll(movesToMask(board, square, kingAttacks[square] and notOwnedByPlayerMask))
        // A null target asks castlingMoves for every castling type allowed for the player.
        yieldAll(castlingMoves(board, player, null))
        kings = kings and (kings - 1uL)
    }

    var pawns = board.pieceBitboard(PieceType.PAWN, player)
    while (pawns != 0uL) {
        val square = pawns.countTrailingZeroBits()
            pawnMovesCoroutine(square, board, null)
        pawns = pawns and (pawns - 1uL)
    }
}
