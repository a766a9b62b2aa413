/*
 * Turns each side's game result into feedback shown on that side's king square. Both kings are
 * found first; if either is missing, the result is an empty list. Each side's result then maps to
 * one feedback kind, and a result that maps to null is left out, so the list holds zero, one or
 * two entries.
 */
package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2
import com.cydario.utils.chess.GameResult

fun GenericVariant<*>.createResultFeedback(whiteResult: GameResult, blackResult: GameResult): OverboardFeedbackList {
    // Only the first matching white king is used, and a board without one gives null.
    val whiteKingSquare = board.getPieceSequence().firstOrNull { it.piece == Piece.WHITE_KING }?.square
    val blackKingSquare = board.getPieceSequence().firstOrNull { it.piece == Piece.BLACK_KING }?.square

    return if (whiteKingSquare != null && blackKingSquare != null) {
        val whiteFeedback = whiteResult.feedbackFor(whiteKingSquare, Color2.WHITE)
        val blackFeedback = blackResult.feedbackFor(blackKingSquare, Color2.BLACK)
        OverboardFeedbackList(listOfNotNull(whiteFeedback, blackFeedback))
    } else {
        OverboardFeedbackList.empty()
    }
}

private fun GameResult.feedbackFor(square: Square, color: Color2): BoardFeedback? = when (this) {
    GameResult.WON -> WinnerSquareFeedback(square)
    // Every loss ends as checkmate feedback on that king's square, with a flag saying whether the
    // side is white.
    GameResult.LOST, GameResult.CHECKMATED, GameResult.CHECKED_FOR_THE_3RD_TIME ->
        CheckmateSquareFeedback(square, color == Color2.WHITE)
    GameResult.DRAW_AGREED, GameResult.DRAW_BY_REPETITION, GameResult.STALEMATE,
    GameResult.DRAW_BY_INSUFFICIENT_MATERIAL, GameResult.DRAW_BY_50_MOVE_RULE,
    GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL -> DrawSquareFeedback(square)
    GameResult.TIMEOUT -> TimeoutSquareFeedback(square)
    GameResult.RESIGNED -> ResignSquareFeedback(square)
    GameResult.ABANDONED -> AbandonSquareFeedback(square)
    // This null is dropped by listOfNotNull, so an aborted side adds no entry.
    GameResult.ABORTED -> null
}
