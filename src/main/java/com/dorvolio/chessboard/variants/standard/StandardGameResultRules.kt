/*
 * Detects standard-chess game endings for a GenericVariant position, each check returning a
 * GameOverReason, or null while play continues. The checks sit in two public lists: plain function
 * values for checkmate, stalemate and insufficient material, and KFunction1 references for the
 * fifty-move and threefold-repetition rules.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction1

val resultCheckers: List<(position: GenericVariant<*>) -> GameOverReason?> =
    listOf(
        ::isCheckmateGameResult,
        ::isStalemateGameResult,
        ::materialInsufficientGameResult
    )

val resultProperties:
        List<KFunction1<GenericVariant<*>, GameOverReason?>> =
    listOf(
        ::fiftyMoveRuleReachedGameResult,
        ::threefoldRepetitionGameResult
    )

/**
 * Checkmate and stalemate both need empty legalMoves and differ only on isCurrentPlayerTurn, so at
 * most one of them fires for a position.
 */
private fun isCheckmateGameResult(
    position: GenericVariant<*>
): GameOverReason? =
    if (GenericVariant.Defaults.isCurrentPlayerTurn(position) && position.legalMoves.none()) {
        // The side to move has no moves, so the other colour wins; a black player gives
        // WHITE_WINS_CHECKMATE.
        if (position.player == Color2.WHITE) GameOverReason.BLACK_WINS_CHECKMATE
        else GameOverReason.WHITE_WINS_CHECKMATE
    } else {
        null
    }

private fun isStalemateGameResult(
    position: GenericVariant<*>
): GameOverReason? =
    if (!GenericVariant.Defaults.isCurrentPlayerTurn(position) && position.legalMoves.none()) {
        GameOverReason.STALEMATE
    } else {
        null
    }

private fun materialInsufficientGameResult(
    position: GenericVariant<*>
): GameOverReason? {
    val piecesInGame = position.board.getPieceSequence()

    val nonKingPieces = piecesInGame.filterNot { it.piece.kind == PieceType.KING }.toList()

    // Only kings left, one lone knight, or bishops all on one square colour count as a draw; king
    // and knight against king qualifies, two knights do not.
    if (
        nonKingPieces.isEmpty() ||
        (nonKingPieces.size == 1 && nonKingPieces.first().piece.kind == PieceType.KNIGHT) ||
        (
            nonKingPieces.all { it.piece.kind == PieceType.BISHOP } &&
                nonKingPieces.distinctBy { it.square.color }.size == 1
            )
    ) {
        return GameOverReason.CHECKMATE_IMPOSSIBLE
    }

    return null
}

private fun fiftyMoveRuleReachedGameResult(
    position: GenericVariant<*>
): GameOverReason? {

    // Relies entirely on the rule set's own flag.
    return if (position.ruleSet.isFiftyMoveRuleReached) {
        GameOverReason.FIFTY_MOVE_RULE
    } else null
}

private fun threefoldRepetitionGameResult(
    position: GenericVariant<*>
): GameOverReason? {
    val positionHistoryBeforeCurrent =
        position.history.map { it.positionCopy }
    // The current position goes first, so it counts toward the three repetitions.
    val positionCopies = listOf(position) + positionHistoryBeforeCurrent
    // Grouping by state means equal states match even across different position objects.
    val positionGroups = positionCopies.groupBy { it.state }
    if (
        positionGroups.isNotEmpty() &&
        positionGroups.any { it.value.size >= 3 }
    ) {
        return GameOverReason.THREEFOLD_REPETITION
    }

    return null
}
