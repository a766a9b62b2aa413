/*
 * Holds a reviewed game as a start position plus analyzed moves. latestPosition is the position
 * after the last move, or the start position when the list is empty.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition

data class GameReview(
    val startingPosition: StandardPosition,
    val moves: List<AnalyzedMove>,
) {

    val latestPosition: GenericVariant<*>
        get() = moves.lastOrNull()?.currentPosition ?: startingPosition
}
