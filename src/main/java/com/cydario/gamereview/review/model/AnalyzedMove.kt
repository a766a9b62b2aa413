/*
 * Pairs one played move, stored with the position before it, with its analysis: classification,
 * score, coach comment, key-moment flag and an optional better alternative. The position after the
 * move is not stored; it is rebuilt on every read by applying the move to the earlier position.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Score

data class AnalyzedMove(
    val positionAndMove: PositionAndMove<*>, // position before this move
    val classification: Classification?,
    val score: Score,
    val coachComment: String,
    val isKeyMoment: Boolean,
    val bestAlternativeMove: BestAlternativeMove?,
) {

    /**
     * Returns the move itself (moveCopy), not a color, whatever the name suggests.
     */
    val sideToMove: Move2
        get() = positionAndMove.moveCopy

    val currentPosition: GenericVariant<*>
        get() = GenericVariant.Defaults.applyMoveAsCurrentPlayer(
            value = positionAndMove.moveCopy,
            variant = positionAndMove.positionCopy,
        ).position

    val variant: GenericVariant<*>
        get() = positionAndMove.positionCopy
}
