/*
 * Describes an alternative move for a position: the move with the position before it, plus its
 * classification, score and coach comment. currentPosition rebuilds the position after that move
 * on every read, just as AnalyzedMove does.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Score

data class BestAlternativeMove(
    val positionAndMove: PositionAndMove<*>, // position before this move
    val classification: Classification?,
    val score: Score,
    val coachComment: String,
) {

    val currentPosition: GenericVariant<*>
        get() = GenericVariant.Defaults.applyMoveAsCurrentPlayer(
            value = positionAndMove.moveCopy,
            variant = positionAndMove.positionCopy,
        ).position
}
