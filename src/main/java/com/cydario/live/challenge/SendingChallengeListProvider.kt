/*
 * Builds a one-element list that holds a send command for the challenge now being sent.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeConnectionState
import com.cydario.live.model.ChallengeEvent
import com.cydario.live.model.ChallengeManagerCommand
import com.cydario.live.model.ChallengeState
import com.cydario.live.model.LiveSessionState2

class SendingChallengeListProvider(
    private val clientState: ChallengeEvent.OnClientState,
    private val connectionState: ChallengeConnectionState,
) : () -> List<ChallengeManagerCommand> {
    /**
     * Both casts are preconditions. The client state must be a ConnectedSession, whose metadata
     * supplies the manager, and the connection must be Connected with a Sending outgoing
     * challenge. Any other state throws ClassCastException on invoke.
     */
    override fun invoke(): List<ChallengeManagerCommand> = listOf(
        ChallengeManagerCommand.SendChallenge(
            challengeManager = (clientState.clientState as LiveSessionState2.ConnectedSession)
                .clientMetadata.challengeManager,
            challenge = ((connectionState as ChallengeConnectionState.Connected).challengeState
                    as ChallengeState.OutgoingChallenge.Sending).outgoingChallenge,
        ),
    )
}
