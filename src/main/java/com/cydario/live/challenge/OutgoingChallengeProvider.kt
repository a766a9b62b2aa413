/*
 * Builds a cancel command for the current outgoing challenge on the connected manager. invoke
 * requires the state to be an OutgoingChallenge, and any other state makes the cast throw
 * ClassCastException.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeConnectionState
import com.cydario.live.model.ChallengeManagerCommand
import com.cydario.live.model.ChallengeState

class OutgoingChallengeProvider(
    private val stateOwner: ChallengeConnectionState.Connected,
    private val state: ChallengeState,
) : () -> ChallengeManagerCommand {
    override fun invoke(): ChallengeManagerCommand = ChallengeManagerCommand.CancelChallenge(
        challengeManager = stateOwner.challengeManager,
        challenge = (state as ChallengeState.OutgoingChallenge).outgoingChallenge,
    )
}
