/*
 * Forwards each bot chat trigger to the state store as an OnBotChatTrigger event.
 */
package com.cydario.bots.presentation.game

import com.cydario.compengine.model.BotChatTrigger

internal suspend fun collectBotChatTrigger(value: BotChatTrigger, viewModel: BotsGameViewModel) {
	viewModel.stateStore.dispatch(BotsGameViewModel.Event.OnBotChatTrigger(value))
}
