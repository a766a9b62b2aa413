/*
 * Answers a bot-move request after a one-second pause. It asks the engine for a move with the
 * requested settings, awaits it, then dispatches OnBotMove with the position the move was computed
 * for.
 */
package com.cydario.bots.presentation.game

import kotlinx.coroutines.delay

internal suspend fun delayedBotMove(
    viewModel: BotsGameViewModel,
    event: BotsGameViewModel.SideEffect.FetchBotMove,
) {
	delay(1_000)
	val deferredMove = viewModel.chessEngine.calculateMove(
		position = event.position,
		computerPlayerSettings = event.settings,
	)
	val move = deferredMove.await()
	viewModel.stateStore.dispatch(BotsGameViewModel.Event.OnBotMove(move, event.position))
}
