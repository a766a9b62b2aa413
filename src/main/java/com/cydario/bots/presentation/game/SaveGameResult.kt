/*
 * Runs the post-game steps in order. It fetches a bot-game rewards preview for the result code and
 * reports it to the view model, then saves the result and reports the new game id.
 */
package com.cydario.bots.presentation.game

import com.cydario.rewards.data.RewardGameType

internal class SaveGameResult(
    private val viewModel: BotsGameViewModel,
    private val gameResultState: BotsGameViewModel.SideEffect.SaveGameResult,
) {

    suspend fun run() {
        val balance = viewModel.rewardsService.rewardsPreview(
            RewardGameType.BOT_GAME,
            null,
            gameResultState.resultsItem.gameResult.code,
        )
        viewModel.onEvent(BotsGameViewModel.Event.OnRewardsPreview(balance))

        // A null id from saving means no OnGameSaved event is sent.
        viewModel.botsService.saveGameResult(gameResultState.resultsItem, gameResultState.botItem)
            ?.let { gameId ->
                viewModel.onEvent(BotsGameViewModel.Event.OnGameSaved(gameId))
            }
    }
}
