package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color
import kotlin.reflect.KFunction

/**
 * Each checker returns null when its condition does not hold for the position.
 */
val resultCheckers: List<(position: Position<*>) -> StandardGameResult?> =
    listOf(
        ::isCheckmateGameResult,
        ::isStalemateGameResult,
        ::materialInsufficientGameResult
    )

val resultProperties:
        List<KFunction<StandardGameResult?>> =
    listOf(
        ::fiftyMoveRuleReachedGameResult,
        ::threefoldRepetitionGameResult
    )

private fun isCheckmateGameResult(
    position: Position<*>
): StandardGameResult? =
    if (position.isCurrentPlayerTurn && position.playerTurnPieces.none()) {
        if (position.player.color == Color.WHITE) StandardGameResult.WHITE_WINS_CHECKMATE
        else StandardGameResult.BLACK_WINS_CHECKMATE
    } else {
        null
    }

private fun isStalemateGameResult(
    position: Position<*>
): StandardGameResult? =
    if (!position.isCurrentPlayerTurn && position.playerTurnPieces.none()) {
        StandardGameResult.STALEMATE
    } else {
        null
    }

private fun materialInsufficientGameResult(
    position: Position<*>
): StandardGameResult? {
    val piecesInGame = position.board.pieces

    val nonKingPieces = piecesInGame.filterNot { it.piece.pieceType == PieceType.KING }.toList()

    // A draw when only kings remain, when a single knight remains, or when every remaining
    // non-king piece is a bishop and all of them stand on squares of one colour.
    if (
        nonKingPieces.isEmpty() ||
        (nonKingPieces.size == 1 && nonKingPieces.first().piece.pieceType == PieceType.KNIGHT) ||
        (
            nonKingPieces.all { it.piece.pieceType == PieceType.BISHOP } &&
                nonKingPieces.distinctBy { it.square.color }.size == 1
            )
    ) {
        return StandardGameResult.CHECKMATE_IMPOSSIBLE
    }

    return null
}

private fun fiftyMoveRuleReachedGameResult(
    position: Position<*>
): StandardGameResult? {

    return if (position.ruleSet.isFiftyMoveRuleReached) {
        StandardGameResult.FIFTY_MOVE_RULE
    } else null
}

private fun threefoldRepetitionGameResult(
    position: Position<*>
): StandardGameResult? {
    val positionHistoryBeforeCurrent =
        position.history.map { it.positionCopy }
    // The current position counts as one occurrence next to every copy kept in history.
    val positionCopies = listOf(position) + positionHistoryBeforeCurrent
    // Grouping is by state, so three equal states anywhere in the list give the result, with the
    // current one included.
    val positionGroups = positionCopies.groupBy { it.state }
    if (
        positionGroups.isNotEmpty() &&
        positionGroups.any { it.value.size >= 3 }
    ) {
        return StandardGameResult.THREEFOLD_REPETITION
    }

    return null
}
