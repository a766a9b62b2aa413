/*
 * Loads the result of one game from the service and reports it to the state store as
 * OnGameResultsLoaded; any failure dispatches GameResultError instead and is then logged.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class GameResultsContinuation(
    private val viewModel: SlowChessViewModel,
    private val action: SlowChessAction.LoadGameResult,
) {
    suspend operator fun invoke() {
        try {
            val results = viewModel.slowChessService.getGameResult(gameId = action.id)
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnGameResultsLoaded(gameResult = results))
        } catch (e: Throwable) {
            e.rethrowIfCancellation()
            // Unlike the draw and resign continuations, this error event carries neither the
            // action nor the throwable.
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.GameResultError)
            Log2.errorWithThrowable("SlowChessViewModel", e, "Error while getting game results")
        }
    }
}
