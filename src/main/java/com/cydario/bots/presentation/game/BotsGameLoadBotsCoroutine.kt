package com.cydario.bots.presentation.game

import com.cydario.bots.model.BotItem
import com.cydario.utils.DataEvent
import kotlinx.coroutines.flow.first

/**
 * If the service's first emission is Idle, this starts a load of the bot list. It then waits for
 * the first Loaded emission and dispatches its list as OnBotsDataLoaded.
 */
internal suspend fun loadBotsDataCoroutine(viewModel: BotsGameViewModel) {
	val firstState = viewModel.botsService.getBotsData().first()
	if (firstState is DataEvent.Idle) {
		viewModel.botsService.loadBots()
	}
	val stateFlow = viewModel.botsService.getBotsData()
	val result = stateFlow.first { it is DataEvent.Loaded } as DataEvent.Loaded<List<BotItem>>
	viewModel.stateStore.dispatch(BotsGameViewModel.Event.OnBotsDataLoaded(result.value))
}
