/*
 * Yields moves for the pawn on fromIndex of the side to move. Pushes come first, from that
 * colour's push table, then captures from its attack table. Each target can be narrowed to
 * onlyTargetSquare and is kept only if isSafeAfterMove accepts it. A move reaching a promotion
 * square expands into the moves from promotionMoves.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Rank
import com.dorvolio.entities.Color2
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<Move2>.pawnMovesCoroutine(
    fromIndex: Int,
    initialBoard: BoardState,
    onlyTargetSquare: Int?,
) {
    val fromSquare = squareFromIndex(fromIndex)
    val c = initialBoard.player
    val all = initialBoard.occupiedSquares
    val directions = when (c) {
        Color2.WHITE -> whitePawnPushes
        Color2.BLACK -> blackPawnPushes
    }
    // A piece directly in front of a pawn on its start rank also blocks the double push.
    val pushBlockerMask = if (c == Color2.WHITE && fromIndex / 8 == Rank.R2.ordinal) {
        val m = rankMasks[Rank.R3.ordinal]
        all or ((m and all) shl 8)
    } else if (c == Color2.BLACK && fromIndex / 8 == Rank.R7.ordinal) {
        val m = rankMasks[Rank.R6.ordinal]
        all or ((m and all) shr 8)
    } else {
        all
    }
    // Pushes may only land on empty squares. For example, a white pawn at bit 12 with a piece at
    // bit 20 also gets bit 28 set in the mask, so both bit 20 and bit 28 are excluded.
    var bitboard = directions[fromIndex] and pushBlockerMask.inv()
    while (bitboard != 0uL) {
        val index = bitboard.countTrailingZeroBits()
        val plies = index
        // A null onlyTargetSquare keeps every target; otherwise only that index is tried.
        if (onlyTargetSquare == null || onlyTargetSquare == index) {
            if (isSafeAfterMove(initialBoard, fromIndex, index)) {
                val to = squareFromIndex(plies)
                if (isPromotionSquare(initialBoard.player, to)) {
                    yieldAll(promotionMoves(fromSquare, to))
                } else {
                    yield(RawMoveMove(fromSquare, to))
                }
            }
        }
        bitboard = bitboard and (bitboard - 1uL)
    }
    val targets = when (c) {
        Color2.WHITE -> whitePawnAttacks
        Color2.BLACK -> blackPawnAttacks
    }
    val allOpposite = initialBoard.colorOccupancyOf(initialBoard.player.opposite())
    // Treat the en passant square as a potential target.
    // Otherwise, en passant moves are not generated.
    val allTargets = initialBoard.enPassantIndex?.let { setBit(it, allOpposite) } ?: allOpposite
    // A capture needs an enemy piece on the attacked square. The en passant index also counts,
    // because setBit adds it to allOpposite.
    bitboard = targets[fromIndex] and allTargets
    while (bitboard != 0uL) {
        val to = bitboard.countTrailingZeroBits()
        if (onlyTargetSquare == null || onlyTargetSquare == to) {
            if (isSafeAfterMove(initialBoard, fromIndex, to)) {
                val enPassantIndex = initialBoard.enPassantIndex
                // Landing on the en passant index yields an en passant move, and this is tested
                // before the promotion check.
                if (enPassantIndex != null && to == enPassantIndex) {
                    yield(RawMoveEnPassant(fromSquare, squareFromIndex(to)))
                } else {
                    val toSquare = squareFromIndex(to)
                    if (isPromotionSquare(initialBoard.player, toSquare)) {
                        yieldAll(promotionMoves(fromSquare, toSquare))
                    } else {
                        yield(RawMoveMove(fromSquare, squareFromIndex(to)))
                    }
                }
            }
        }
        bitboard = bitboard and (bitboard - 1uL)
    }
}
