/*
 * Submits a move through the slow chess service and reports the result to the state store:
 * MoveSubmitted with the returned game on success, or an error action on any throwable.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Logger
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class RecordMoveRequestHandler(
    private val viewModel: SlowChessViewModel,
    private val event: SlowChessAction.SubmitMove,
) {
    suspend operator fun invoke() {
        try {
            val slowChessGame =
                viewModel.slowChessService.recordMove(event.id, event.request)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.MoveSubmitted(slowChessGame))
        } catch (e: Throwable) {
            // This runs first in the handler, so if it throws, no error action is dispatched and
            // nothing is logged.
            e.rethrowIfCancellation()
            // The error action keeps the original SubmitMove event along with the throwable.
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.RepeatableActionError(event, e))
            Logger.errorWithThrowable("SlowChessViewModel", e, "Error while updating the game state")
        }
    }
}
