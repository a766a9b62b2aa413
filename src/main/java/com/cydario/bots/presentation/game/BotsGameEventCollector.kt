/*
 * Routes each side effect emitted by the game view model to its handler. Display effects go to the
 * effect channel. Loading, engine and save work is launched as coroutines in viewModelScope, so
 * this function does not wait for them. Navigation, analytics, chat input, the guest game count
 * and the upgrade modal state are handled in place.
 */
package com.cydario.bots.presentation.game

import androidx.lifecycle.viewModelScope
import com.cydario.utils.analytics.AnalyticsScreen
import kotlinx.coroutines.launch

internal suspend fun collectSideEffect(event: BotsGameViewModel.SideEffect, viewModel: BotsGameViewModel) {
	when (event) {
		is BotsGameViewModel.SideEffect.DisplayEffect -> viewModel.effectChannel.send(event)
		// Jobs launched in viewModelScope are cancelled when the view model is cleared.
		BotsGameViewModel.SideEffect.LoadBotsData -> viewModel.viewModelScope.launch { loadBotsDataCoroutine(viewModel) }
		is BotsGameViewModel.SideEffect.FetchBotMove -> viewModel.viewModelScope.launch { delayedBotMove(viewModel, event) }
		is BotsGameViewModel.SideEffect.FetchBotChat -> viewModel.sendChatInput(event)
		is BotsGameViewModel.SideEffect.FetchBestMove -> viewModel.viewModelScope.launch { evaluateBestMove(viewModel, event) }
		is BotsGameViewModel.SideEffect.SaveGameResult -> viewModel.viewModelScope.launch { saveGameResult(viewModel, event) }
		BotsGameViewModel.SideEffect.NavigateBack -> viewModel.botsRouter.goBack()
		is BotsGameViewModel.SideEffect.TrackAnalyticsEvent -> viewModel.analyticsTracker.trackEvent(event.event)
		BotsGameViewModel.SideEffect.IncrementGuestGameCount -> {
			viewModel.guestGamesLimitedController.incrementGamesCount()
			// The count is read after incrementing, so the dispatched event carries the new total.
			viewModel.stateStore.dispatch(BotsGameViewModel.Event.OnGuestGameCountUpdated(viewModel.guestGamesLimitedController.getGamesCount()))
		}
		BotsGameViewModel.SideEffect.NavigateToLogin -> viewModel.onboardingRouter.openLogin(AnalyticsScreen.BOT_GAMES_LIMIT_POPUP)
		is BotsGameViewModel.SideEffect.ShowUpgradeModal -> viewModel.upgradeModalState.value = event.context
		BotsGameViewModel.SideEffect.HideUpgradeModal -> viewModel.upgradeModalState.value = null
	}
}
