package com.cydario.live.model

import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.b_2

/**
 * Each command carries both the manager and the challenge, so it needs no other state to run.
 */
internal sealed class ChallengeManagerCommand {
    data class AcceptChallenge(val challengeManager: ChallengeManager, val challenge: b_2) :
        ChallengeManagerCommand()

    data class CancelChallenge(val challengeManager: ChallengeManager, val challenge: b_2) :
        ChallengeManagerCommand()

    data class DeclineChallenge(val challengeManager: ChallengeManager, val challenge: b_2) :
        ChallengeManagerCommand()

    data class SendChallenge(val challengeManager: ChallengeManager, val challenge: b_2) :
        ChallengeManagerCommand()
}
