package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.utils.interfaces.SoundPlayer

/**
 * Returns a ChessboardController kept across recompositions and rebuilt only when the initial
 * position changes. A check highlight clears itself after its timeout, and every change of the
 * board state, side filter, hint move, highlighted square or feedback is pushed into the controller.
 */
@Composable
fun rememberChessboardStateHolder(
    sounds: SoundPlayer,
    position: ChessBoardState,
    initialPosition: GenericVariant<*> = startPosition,
    onNewMove: (ChessBoardState) -> Unit = {},
    showLegalMoves: Boolean = true,
    sideFilter: SideFilter = SideFilter.NONE,
    hintMove: Move2? = null,
    highlightedSquare: Square? = null,
    feedbackByMoveCount: Map<Int, OverboardFeedbackList> = emptyMap(),
): ChessboardController {
    val controller = remember(initialPosition) {
        ChessboardController(initialPosition, onNewMove, sounds, showLegalMoves)
    }
    LaunchedEffect(controller.dialogFlow) {
        hintTimeout(controller)
    }
    LaunchedEffect(controller, position, sideFilter, hintMove, highlightedSquare, feedbackByMoveCount) {
        controller.updateBoardState(position, sideFilter, hintMove, highlightedSquare, feedbackByMoveCount)
    }
    return controller
}
