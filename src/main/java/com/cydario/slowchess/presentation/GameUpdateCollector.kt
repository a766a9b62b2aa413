/*
 * Forwards each bot chat trigger it receives to the view model's state store as an
 * OnBotChatTrigger action.
 */
package com.cydario.slowchess.presentation

import com.cydario.compengine.model.BotChatTrigger
import com.cydario.slowchess.data.SlowChessGameAction

internal class GameUpdateCollector(private val viewModel: SlowChessViewModel) {
    suspend operator fun invoke(update: BotChatTrigger) {
        viewModel.stateStore.dispatchEvent(SlowChessGameAction.OnBotChatTrigger(update))
    }
}
