package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

/**
 * Yields each castling move whose right exists, whose listed squares are empty and whose
 * checkFreeSquares none of the opponent's pieces attack; a non-null origin keeps only moves
 * starting there.
 */
internal fun castlingMoves(board: BitboardState, color: Color, origin: Square?): Sequence<CastlingMove> = sequence {
    CastlingType.cachedValues.value.forEach castlingType@{ castlingType ->
        val castlingDatum = board.castlingDataFor(color, castlingType) ?: return@castlingType
        if (origin != null && origin != castlingDatum.move.origin) return@castlingType
        if (board.occupiedSquares and castlingDatum.castlingPiecesMask != 0L) return@castlingType

        val checkFreeSquares = castlingDatum.checkFreeSquares

        // Bits set in emptySquares are flipped here, so slider rays are traced as if those squares
        // were already vacated.
        val occupied = board.occupiedSquares xor castlingDatum.emptySquares
        val opposite = board.player.opposite()
        var kingIsSafe = true

        // Queens are counted here with bishops and again below with rooks, covering both of their
        // line types.
        var oppPieces = board.pieceBitboard(PieceType.QUEEN, opposite) or board.pieceBitboard(PieceType.BISHOP, opposite)
        while (oppPieces != 0L) {
            val square = oppPieces.countTrailingZeroBits()
            if (bishopAttacks(square, occupied) and checkFreeSquares != 0L) {
                kingIsSafe = false
                break
            }
            // Clearing the lowest set bit moves on to the next piece; 0b1100 becomes 0b1000.
            oppPieces = oppPieces and (oppPieces - 1)
        }

        oppPieces = board.pieceBitboard(PieceType.QUEEN, opposite) or board.pieceBitboard(PieceType.ROOK, opposite)
        // Testing kingIsSafe skips every remaining piece type once one attack is found.
        while (kingIsSafe && oppPieces != 0L) {
            val square = oppPieces.countTrailingZeroBits()
            if (rookAttacks(square, occupied) and checkFreeSquares != 0L) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1)
        }

        oppPieces = board.pieceBitboard(PieceType.KNIGHT, opposite)
        while (kingIsSafe && oppPieces != 0L) {
            val square = oppPieces.countTrailingZeroBits()
            if (knightAttacks[square] and checkFreeSquares != 0L) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1)
        }

        // The pawn table is chosen by the attacker's color, because pawn captures depend on
        // direction.
        val opponentPawnAttacks = if (opposite == Color.WHITE) whitePawnAttacks else blackPawnAttacks
        oppPieces = board.pieceBitboard(PieceType.PAWN, opposite)
        while (kingIsSafe && oppPieces != 0L) {
            val square = oppPieces.countTrailingZeroBits()
            if (opponentPawnAttacks[square] and checkFreeSquares != 0L) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1)
        }

        oppPieces = board.pieceBitboard(PieceType.KING, opposite)
        while (kingIsSafe && oppPieces != 0L) {
            val square = oppPieces.countTrailingZeroBits()
            if (kingAttacks[square] and checkFreeSquares != 0L) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1)
        }

        if (kingIsSafe) {
            yield(castlingDatum.move)
        }
    }
}
