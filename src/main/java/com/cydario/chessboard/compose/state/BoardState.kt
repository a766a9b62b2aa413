/*
 * Holds the board's interaction state for one reducer step: the board, policy, any selection, drag
 * or pending promotion, and hints. BoardState2 is one step of a planned transition, either a still
 * snapshot or a move from one position to another.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant

internal data class BoardState(
    val board: ChessBoardState,
    val policy: InteractionPolicy,
    val selection: Selection?,
    val drag: DragState?,
    val promotion: PromotionRequest?,
    val hints: HintConfig,
)

internal sealed class BoardState2 {

    abstract val position: GenericVariant<*>

    data class Snap(override val position: GenericVariant<*>) : BoardState2()

    data class Play(
        val move: Move2,
        val before: GenericVariant<*>,
        val after: GenericVariant<*>,
        val fromDrag: Boolean = false,
        val effect: MoveEffect? = null,
    ) : BoardState2() {

        override val position get() = after

        // Compares the two history lengths and is true only when before has the longer history.
        val isCapture: Boolean
            get() = before.history.size > after.history.size
    }
}
