package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.PromotionTargets
import kotlin.math.abs

/**
 * With a null board, board lookups give null. Then only en passant counts as a capture.
 */
fun UserMove.isCapture(board: Board?): Boolean {
    return when (rawMove) {
        is RawMoveEnPassant -> true
        is RawMoveMove -> if (board?.get(rawMove.from)?.kind == PieceType.PAWN &&
            rawMove.from.file != toSquare.file
        ) {
            true
        } else {
            board?.get(toSquare) != null
        }
        is RawMovePromotion -> board?.get(toSquare) != null
        is CastlingMove -> false
        // Neither a castling move nor a null move captures.
        NullMove2 -> false
        is UnsupportedMove -> throw UnsupportedOperationException("$rawMove is not supported")
    }
}

/**
 * Creates the user moves of the piece on [square].
 * With [searchDestinationsOnly] the moves come from [GenericVariant.getMovesFrom], otherwise from
 * [GenericVariant.getMovesBetween].
 * [PromotionTargets.QUEEN] keeps only the promotions to a queen.
 *
 * A castling move is reached by moving the king to its target square, and also by moving the king onto
 * the rook when the rook doesn't stand next to the king.
 */
fun GenericVariant<*>.getUserMovesFrom(
    square: Square,
    searchDestinationsOnly: Boolean = false,
    promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
): LinkedHashSet<UserMove> {
    // Both sources are filtered and deduplicated the same way below.
    val baseMoves: Sequence<Move2> = if (searchDestinationsOnly) {
        getMovesFrom(square)
    } else {
        getMovesBetween(square, null)
    }
    val filteredMoves = when (promotionTargets) {
        PromotionTargets.ALL_STANDARD -> baseMoves
        // Moves that are not promotions are always kept. Of the promotions, only those to a queen
        // remain.
        PromotionTargets.QUEEN -> baseMoves.filter { move ->
            move !is RawMovePromotion || move.becomes == PieceType.QUEEN
        }
    }
    // The linked set drops a user move produced twice and keeps the order in which moves are first
    // seen.
    return filteredMoves
        .flatMapTo(linkedSetOf<UserMove>()) { move: Move2 ->
            sequence {
                when (move) {
                    // Null and unsupported moves have no target square for a user to pick.
                    NullMove2, is UnsupportedMove -> throw UnsupportedOperationException("Move $move is not supported")
                    is BaseMove -> {
                        yield(
                            UserMove(move.to, move),
                        )
                    }
                    is CastlingMove -> {
                        // When the rook stands right next to the king, only the king's target
                        // square is offered.
                        if (abs(move.rookFrom.file.ordinal - move.kingFrom.file.ordinal) == 1) {
                            yield(
                                UserMove(move.kingTo, move),
                            )
                        } else {
                            // a rook that isn't next to the king can also be taken as the king's target
                            yield(
                                UserMove(move.kingTo, move),
                            )
                            yield(
                                UserMove(move.rookFrom, move),
                            )
                        }
                    }
                }
            }
        }
}
