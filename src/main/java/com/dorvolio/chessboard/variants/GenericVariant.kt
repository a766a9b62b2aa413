/*
 * A variant typed by its own implementing class, so history and apply results come back as that
 * class. Defaults gives Java static helpers that act as the variant's player.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.GameResult2
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.entities.Color2
import kotlin.sequences.Sequence

interface GenericVariant<THIS : GenericVariant<THIS>> : Variant {

    val variantName: String

    val ruleSet: MoveCounter

    val history: List<PositionAndMove<THIS>>

    val legalMoves: Sequence<Move2>

    fun getMovesFrom(source: Square): Sequence<Move2>

    fun getMovesBetween(from: Square, to: Square?): Sequence<Move2>

    fun isLegalMove(value: Move2): Boolean

    fun applyMove(value: Move2, color: Color2): ApplyMoveResult<THIS>

    val result: GameResult2?

    fun isTurnOf(color: Color2): Boolean

    // Nested

    object Defaults {
        @JvmStatic
        fun isCurrentPlayerTurn(variant: GenericVariant<*>): Boolean {
            // Asks isTurnOf about variant.player itself, so the result rests on how an
            // implementation relates the two.
            return variant.isTurnOf(variant.player)
        }

        @JvmStatic
        fun applyMoveAsCurrentPlayer(value: Move2, variant: GenericVariant<*>): ApplyMoveResult<*> {
            // Passes variant.player as the mover. The result is ApplyMoveResult<*> because the
            // variant's own type is unknown here.
            return variant.applyMove(value, variant.player)
        }
    }
}
