/*
 * Declares the challenge actions a UI can trigger and the StateFlow through which it observes the
 * resulting challenge state.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.GameSeek
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import kotlinx.coroutines.flow.StateFlow

interface LccChallengeUiHelper {

    val challengesFlow: StateFlow<LiveChessChallengeState>

    fun sendNewChallenge(config: LiveChessGameConfig)

    fun acceptChallenge(challenge: GameSeek)

    fun declineChallenge(challenge: GameSeek)

    fun declineMultipleChallenges(challenges: List<GameSeek>)

    /**
     * Unlike accept and decline, takes no challenge argument.
     */
    fun cancelChallenge()

    fun dismissOutgoingChallengeMessage()
}
