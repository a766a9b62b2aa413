/*
 * Resigns one game by calling the service's cancelAction, then dispatches Resigned only if that
 * call returns without throwing.
 */
package com.cydario.slowchess.presentation

import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation
import com.cydario.logging.Log2

internal class ResignContinuation(
    private val viewModel: SlowChessViewModel,
    private val action: SlowChessAction.Resign,
) {
    suspend operator fun invoke() {
        try {
            viewModel.slowChessService.cancelAction(gameId = action.id, item = action.requestItem)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.Resigned)
        } catch (e: Throwable) {
            e.rethrowIfCancellation()
            // On failure, the store gets this action back with the throwable, and the log is
            // written after the event.
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.RepeatableActionError(action = action, throwable = e))
            Log2.errorWithThrowable("SlowChessViewModel", e, "Error while resigning")
        }
    }
}
