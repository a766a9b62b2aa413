/*
 * Forwards each BotChatTrigger to the view model's state store as a BotChatTriggered event,
 * unchanged and one dispatch per value.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.compengine.model.BotChatTrigger

/**
 * Named collector class for internal usage.
 */
internal class CompEngineCollector(
    private val viewModel: LiveChessGameViewModel,
) {
    suspend fun collect(value: BotChatTrigger) {
        viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.BotChatTriggered(value))
    }
}
