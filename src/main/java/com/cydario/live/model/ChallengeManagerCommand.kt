/*
 * Pairs each challenge action (accept, cancel, decline, send) with the ChallengeManager that runs
 * it and the GameSeek it targets. Each command therefore carries everything needed to carry it
 * out.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameSeek

sealed class ChallengeManagerCommand {
    data class AcceptChallenge(val challengeManager: ChallengeManager, val challenge: GameSeek) :
        ChallengeManagerCommand()

    data class CancelChallenge(val challengeManager: ChallengeManager, val challenge: GameSeek) :
        ChallengeManagerCommand()

    data class DeclineChallenge(val challengeManager: ChallengeManager, val challenge: GameSeek) :
        ChallengeManagerCommand()

    /**
     * Sending takes a GameSeek here, while ChallengeEvent.SendNewChallenge holds a ChallengeType.
     */
    data class SendChallenge(val challengeManager: ChallengeManager, val challenge: GameSeek) :
        ChallengeManagerCommand()
}
