/*
 * Rejects a pending draw through sendAction and passes only lastGameDateTimestamp from the
 * response on to the store inside DrawRejected. Any failure becomes a RepeatableActionError
 * carrying this action and is then logged.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class RejectDrawContinuation(
    private val viewModel: SlowChessViewModel,
    private val action: SlowChessAction.RejectDraw,
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.slowChessService.sendAction(gameId = action.id, item = action.requestItem)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.DrawRejected(lastGameDateTimestamp = response.lastGameDateTimestamp))
        } catch (e: Throwable) {
            // If this throws, both the error event and the log are skipped.
            e.rethrowIfCancellation()
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.RepeatableActionError(action = action, throwable = e))
            Log2.errorWithThrowable("SlowChessViewModel", e, "Error while rejecting the draw")
        }
    }
}
