package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.Challenge
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import fj.f_2

/**
 * Challenge actions the UI can invoke, alongside the challenge state exposed through
 * challengesFlow.
 */
interface LccChallengeUiHelper {

    val challengesFlow: f_2<LiveChessChallengeState>

    fun sendNewChallenge(config: LiveChessGameConfig)

    fun acceptChallenge(challenge: Challenge)

    fun declineChallenge(challenge: Challenge)

    fun declineMultipleChallenges(challenges: List<Challenge>)

    fun cancelChallenge()

    fun dismissOutgoingChallengeMessage()
}
