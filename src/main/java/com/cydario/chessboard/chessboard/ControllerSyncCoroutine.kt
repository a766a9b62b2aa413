/*
 * Holds a snapshot of board values so that a suspend block, run in a coroutine scope, can pass
 * them all to ChessboardController.updateBoardState in one call; the scope itself is unused.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.feedback.OverboardFeedbackList
import kotlinx.coroutines.CoroutineScope

private class ControllerSyncCoroutine(
    private val controller: ChessboardController,
    private val boardView: ChessBoardState,
    private val movesInput: SideFilter,
    private val settings: Move2?,
    private val boardState: Square?,
    private val feedbackMap: Map<Int, OverboardFeedbackList>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The two nullable values are forwarded as they are.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        controller.updateBoardState(
            boardView,
            movesInput,
            settings,
            boardState,
            feedbackMap,
        )
    }
}
