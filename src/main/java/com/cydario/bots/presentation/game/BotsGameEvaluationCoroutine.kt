/*
 * Asks the engine for the best move in a position with fixed settings instead of the bot's own: no
 * opening book, human personality and strength 3500. It then reports the move through onEvent as
 * OnBestMove.
 */
package com.cydario.bots.presentation.game

import com.dorvolio.compengine.ComputerPlayerSettings
import com.dorvolio.compengine.Personality

internal suspend fun evaluateBestMove(viewModel: BotsGameViewModel, event: BotsGameViewModel.SideEffect.FetchBestMove) {
	val deferredMove = viewModel.chessEngine.fetchBotMove(
		position = event.position,
		computerPlayerSettings = ComputerPlayerSettings(
			book = null,
			personality = Personality.HUMAN,
			strengthLevel = 3500,
		),
	)
	val move = deferredMove.await()
	viewModel.onEvent(BotsGameViewModel.Event.OnBestMove(move))
}
