/*
 * Submits an accepted draw for one game through the view model's service, then dispatches OnDraw;
 * any failure is dispatched as a RepeatableActionError holding this same action and is then
 * logged.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class AcceptDrawContinuation(
    private val viewModel: SlowChessViewModel,
    private val action: SlowChessAction.AcceptDraw,
) {
    suspend operator fun invoke() {
        try {
            viewModel.slowChessService.submitAction(gameId = action.id, item = action.requestItem)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnDraw)
        } catch (e: Throwable) {
            // This runs before the error event, so if it throws, nothing is dispatched or logged.
            e.rethrowIfCancellation()
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.RepeatableActionError(action = action, throwable = e))
            Log2.errorWithThrowable("SlowChessViewModel", e, "Error while accepting the draw")
        }
    }
}
