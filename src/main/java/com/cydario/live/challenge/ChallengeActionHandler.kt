/*
 * Turns one challenge command into the matching call on the challenge manager carried inside that
 * command. handle() switches on the command subtype and passes the command's challenge to send,
 * cancel, accept or decline.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeManagerCommand

class ChallengeActionHandler(
    private val event: ChallengeManagerCommand,
) {
    fun handle() {
        when (event) {
            is ChallengeManagerCommand.SendChallenge -> {
                event.challengeManager.sendChallenge(event.challenge)
            }

            is ChallengeManagerCommand.CancelChallenge -> {
                event.challengeManager.cancelChallenge(event.challenge)
            }

            is ChallengeManagerCommand.AcceptChallenge -> {
                event.challengeManager.acceptChallenge(event.challenge)
            }

            is ChallengeManagerCommand.DeclineChallenge -> {
                event.challengeManager.declineChallenge(event.challenge)
            }
        }
    }
}
