/*
 * Leaves live for each combined pair when a game is running, or when the player is idle with an
 * outgoing challenge. Being idle with incoming challenges, or with no challenge, does nothing.
 */
package com.cydario.live

import com.cydario.live.model.ChallengeState
import com.cydario.live.model.GameState
import kotlinx.coroutines.flow.FlowCollector

internal class LccStateCollector(
    private val store: LccActivityStore
) : FlowCollector<Pair<GameState, ChallengeState>> {
    override suspend fun emit(value: Pair<GameState, ChallengeState>) {
        val (gameState, challengesState) = value
        when (gameState) {
            GameState.Idle -> when (challengesState) {
                is ChallengeState.IncomingChallenges, ChallengeState.Absent -> {}
                is ChallengeState.OutgoingChallenge -> store.exitLive()
            }
            is GameState.InGame -> store.exitLive()
        }
    }
}
