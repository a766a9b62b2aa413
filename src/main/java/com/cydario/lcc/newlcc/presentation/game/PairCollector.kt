/*
 * Unpacks the pair built by PairCombiner and dispatches the challenge state and opponent profiles
 * together as a single ChallengeStateUpdated event.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.model.ChallengeState

/**
 * Named collector class for internal usage.
 */
internal class PairCollector(
    private val viewModel: LiveChessGameViewModel,
) {
    suspend fun collect(value: Pair<ChallengeState, OpponentsProfiles>) {
        val (challengeModel, opponentProfiles) = value
        viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.ChallengeStateUpdated(challengeModel, opponentProfiles))
    }
}
