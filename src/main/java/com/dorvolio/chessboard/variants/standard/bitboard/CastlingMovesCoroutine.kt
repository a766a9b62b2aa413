/*
 * Generates castling moves for one color as a lazy sequence, driven by precomputed castling data
 * stored per type on the BoardState. Each type is first filtered by cheap bitboard tests for a
 * missing right, a target mismatch or a blocked path. The squares that must not be attacked are
 * then checked against each opponent piece kind in turn, stopping at the first attacker found.
 * legalMoves calls this with a null target.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2

/**
 * Yields each castling move whose right exists, whose listed squares are empty and whose
 * checkFreeSquares none of the opponent's pieces attack; a non-null target keeps only moves
 * whose king lands there or whose rook starts there.
 */
internal fun castlingMoves(board: BoardState, color: Color2, target: Square?): Sequence<CastlingMove> = sequence {
    CastlingType.cachedValues.forEach castlingType@{ castlingType ->
        val castlingDatum = board.castlingDataOf(color, castlingType) ?: return@castlingType
        // With a target, only moves whose king lands on it or whose rook starts from it pass.
        if (target != null && target != castlingDatum.move.kingTo && target != castlingDatum.move.rookFrom) return@castlingType
        // Any occupied square among those required empty blocks this castling.
        if (board.occupiedSquares and castlingDatum.emptySquaresBitboard != 0uL) return@castlingType

        val checkFreeSquares = castlingDatum.checkFreeSquaresBitboard

        // The king and rook squares are flipped here, so slider rays are traced as if those squares
        // were already vacated.
        val occupied = board.occupiedSquares xor castlingDatum.castlingPiecesMask
        val opposite = board.player.opposite()
        // Turns false at the first attack found, and every later loop tests it in its condition,
        // so the remaining piece kinds are not scanned.
        var kingIsSafe = true

        // Queens appear in both the diagonal and the orthogonal scan because they attack along
        // both kinds of line.
        var oppPieces = board.pieceBitboard(PieceType.QUEEN, opposite) or board.pieceBitboard(PieceType.BISHOP, opposite)
        while (oppPieces != 0uL) {
            val square = oppPieces.countTrailingZeroBits()
            if (bishopAttacks(square, occupied) and checkFreeSquares != 0uL) {
                kingIsSafe = false
                break
            }
            // Clears the lowest set bit, so 0b10100 becomes 0b10000 and the next pass takes the
            // next piece.
            oppPieces = oppPieces and (oppPieces - 1uL)
        }

        oppPieces = board.pieceBitboard(PieceType.QUEEN, opposite) or board.pieceBitboard(PieceType.ROOK, opposite)
        while (kingIsSafe && oppPieces != 0uL) {
            val square = oppPieces.countTrailingZeroBits()
            if (rookAttacks(square, occupied) and checkFreeSquares != 0uL) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1uL)
        }

        oppPieces = board.pieceBitboard(PieceType.KNIGHT, opposite)
        while (kingIsSafe && oppPieces != 0uL) {
            val square = oppPieces.countTrailingZeroBits()
            if (knightAttacks[square] and checkFreeSquares != 0uL) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1uL)
        }

        // The pawn table is chosen by the attacking color because pawns capture diagonally toward
        // the opponent's side.
        val opponentPawnAttacks = if (opposite == Color2.WHITE) whitePawnAttacks else blackPawnAttacks
        oppPieces = board.pieceBitboard(PieceType.PAWN, opposite)
        while (kingIsSafe && oppPieces != 0uL) {
            val square = oppPieces.countTrailingZeroBits()
            if (opponentPawnAttacks[square] and checkFreeSquares != 0uL) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1uL)
        }

        // The enemy king's attacks count too, so castling cannot move the king onto a square next
        // to it.
        oppPieces = board.pieceBitboard(PieceType.KING, opposite)
        while (kingIsSafe && oppPieces != 0uL) {
            val square = oppPieces.countTrailingZeroBits()
            if (kingAttacks[square] and checkFreeSquares != 0uL) {
                kingIsSafe = false
                break
            }
            oppPieces = oppPieces and (oppPieces - 1uL)
        }

        if (kingIsSafe) {
            yield(castlingDatum.move)
        }
    }
}
