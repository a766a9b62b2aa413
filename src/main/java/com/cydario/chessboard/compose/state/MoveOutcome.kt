/*
 * Closed set of results from handling board input: no change, selecting or clearing a selection,
 * an invalid move with an optional check highlight, a pending promotion choice, or a valid move.
 * Both move-carrying outcomes also carry the GenericVariant base they apply to.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.CheckHighlight

internal sealed class MoveOutcome {
    data object None : MoveOutcome()
    data class Select(val selection: Selection) : MoveOutcome()
    data object ClearSelection : MoveOutcome()
    data class InvalidMove(
        val from: Square,
        val to: Square,
        val check: CheckHighlight?
    ) : MoveOutcome()
    /**
     * Holds every promotion candidate for the attempted move rather than a single move.
     */
    data class PromotionNeeded(
        val moves: List<RawMovePromotion>,
        val base: GenericVariant<*>
    ) : MoveOutcome()
    data class ValidMove(
        val move: Move2,
        val base: GenericVariant<*>
    ) : MoveOutcome()
}
