/*
 * Requests a fast-game rewards preview using the game id as text and the outcome code, then
 * dispatches the balance, tagged with the numeric id, to the state store.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.dorvolio.rules.GameOutcome
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.GameEvent
import com.cydario.rewards.data.RewardGameType

suspend fun LiveChessGameViewModel.fetchRewardsBalance(gameId: Long, result: GameOutcome) {
    val balance = rewardsService.rewardsPreview(RewardGameType.FAST_GAME, gameId.toString(), result.code)
    stateStore.dispatch(GameEvent.RewardsBalance(gameId, balance))
}
