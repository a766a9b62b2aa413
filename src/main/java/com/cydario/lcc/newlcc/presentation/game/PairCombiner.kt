/*
 * Joins a challenge state and its opponent profiles into a Pair, in that order, for PairCollector.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.model.ChallengeState

internal class PairCombiner {
    suspend operator fun invoke(gameModel: ChallengeState, list: OpponentsProfiles): Pair<ChallengeState, OpponentsProfiles> {
        return Pair(gameModel, list)
    }
}
