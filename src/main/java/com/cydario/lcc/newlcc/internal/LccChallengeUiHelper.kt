package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.Challenge
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * Challenge actions the UI can invoke, alongside the challenge state exposed through
 * challengesFlow.
 */
interface LccChallengeUiHelper {

    val challengesFlow: StateFlow<LiveChessChallengeState>

    fun sendNewChallenge(config: LiveChessGameConfig)

    fun acceptChallenge(challenge: Challenge)

    fun declineChallenge(challenge: Challenge)

    fun declineMultipleChallenges(challenges: List<Challenge>)

    fun cancelChallenge()

    fun dismissOutgoingChallengeMessage()
}
