/*
 * Sends a draw offer for one game and dispatches the service's response, unchanged, inside
 * OnDrawOfferSent.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class OfferDrawContinuation(
    private val viewModel: SlowChessViewModel,
    private val action: SlowChessAction.SendDrawOffer,
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.slowChessService.requestDraw(gameId = action.id, item = action.requestItem)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnDrawOfferSent(response = response))
        } catch (e: Throwable) {
            // This is called before any error handling, so if it throws, no event is dispatched
            // and nothing is logged.
            e.rethrowIfCancellation()
            // A failure from requestDraw or from dispatching the success event lands here, and
            // this event keeps the action together with its throwable.
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.RepeatableActionError(action = action, throwable = e))
            Log2.errorWithThrowable("SlowChessViewModel", e, "Error while offering the draw")
        }
    }
}
