/*
 * A pure reducer for the challenge store: each call returns the next ChallengeConnectionState and
 * the manager commands to run, with no side effects of its own. Session changes always go through
 * onClientState. Every other event is dropped while Disconnected and otherwise goes to
 * onConnectedEvent, which handles user actions and hands server notifications to onChallengeEvent,
 * which changes only the state. The helpers incoming, withIncoming and incomingState keep one
 * rule: an outgoing challenge carries the incoming list beside it, and without one an empty list
 * becomes Absent rather than an empty IncomingChallenges.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeConnectionState
import com.cydario.live.model.ChallengeEvent
import com.cydario.live.model.ChallengeManagerCommand
import com.cydario.live.model.ChallengeState
import com.cydario.live.model.ChallengeType
import com.cydario.live.model.LiveSessionState2
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.noActions
import com.cydario.utils.withActions
import com.cydario.utils.withActionsVararg
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.game.GameTimeConfig
import java.util.UUID

/**
 * The challenge store's transition table: the next state plus the commands to run on the
 * session's challenge manager (see ChallengeActionHandler). Only a connected session holds
 * challenges; incoming ones received while a challenge of the user is out are kept beside it.
 */
class ChallengeReducer(
    private val userProfile: UserProfile,
) {

    /**
     * OnClientState is checked first because it is the only event that can move the state out of
     * Disconnected.
     */
    fun reduce(
        currentState: ChallengeConnectionState,
        event: ChallengeEvent,
    ): Pair<ChallengeConnectionState, List<ChallengeManagerCommand>> = when (event) {
        is ChallengeEvent.OnClientState -> onClientState(currentState, event)
        else -> when (currentState) {
            // User actions and server events that arrive while disconnected change nothing and
            // send no commands.
            ChallengeConnectionState.Disconnected -> currentState.noActions()
            is ChallengeConnectionState.Connected -> onConnectedEvent(currentState, event)
        }
    }

    private fun onClientState(
        currentState: ChallengeConnectionState,
        event: ChallengeEvent.OnClientState,
    ): Pair<ChallengeConnectionState, List<ChallengeManagerCommand>> =
        when (val clientState = event.clientState) {
            is LiveSessionState2.ConnectedSession -> when (currentState) {
                // A first connected session starts with no challenges, and every later command
                // uses that session's challenge manager.
                ChallengeConnectionState.Disconnected -> ChallengeConnectionState.Connected(
                    challengeManager = clientState.clientMetadata.challengeManager,
                    challengeState = ChallengeState.Absent,
                    reconnecting = false,
                ).noActions()

                // Back from a reconnect: a challenge still being sent goes out again on the
                // session's manager.
                is ChallengeConnectionState.Connected -> {
                    // The manager always comes from the latest session, so commands built after
                    // this go to it.
                    val connected = currentState.copy(
                        challengeManager = clientState.clientMetadata.challengeManager,
                        reconnecting = false,
                    )
                    // Only a challenge still Sending is re-sent. One already Sent, Declined or
                    // Failed is kept as it is, and so are the incoming challenges.
                    if (currentState.reconnecting &&
                        currentState.challengeState is ChallengeState.OutgoingChallenge.Sending
                    ) {
                        connected.withActions(SendingChallengeListProvider(event, currentState).invoke())
                    } else {
                        connected.noActions()
                    }
                }
            }

            // Challenges are kept while the session reconnects.
            is LiveSessionState2.Reconnecting -> when (currentState) {
                // Reconnecting while Disconnected stays Disconnected, because there is nothing to
                // keep.
                ChallengeConnectionState.Disconnected -> currentState.noActions()
                is ChallengeConnectionState.Connected -> currentState.copy(reconnecting = true).noActions()
            }

            // Any of these session states drops all challenge state, an outgoing challenge
            // included, without sending commands.
            LiveSessionState2.Disconnected,
            LiveSessionState2.AcquiringLiveSession,
            is LiveSessionState2.InitiatingClient,
            is LiveSessionState2.Connecting,
            is LiveSessionState2.Failure,
            -> ChallengeConnectionState.Disconnected.noActions()
        }

    private fun onConnectedEvent(
        state: ChallengeConnectionState.Connected,
        event: ChallengeEvent,
    ): Pair<ChallengeConnectionState, List<ChallengeManagerCommand>> {
        val challengeState = state.challengeState
        val manager = state.challengeManager
        return when (event) {
            is ChallengeEvent.SendNewChallenge -> when (challengeState) {
                // One outgoing challenge at a time.
                is ChallengeState.OutgoingChallenge -> state.noActions()
                else -> {
                    // Starting from Absent or IncomingChallenges, the incoming list moves into the
                    // new Sending state, so it survives while the challenge is out.
                    val seek = newSeek(event.challenge, event.defaultBaseTimeInMinutes)
                    state.copy(
                        challengeState = ChallengeState.OutgoingChallenge.Sending(seek, challengeState.incoming()),
                    ).withActionsVararg(ChallengeManagerCommand.SendChallenge(manager, seek))
                }
            }

            // Cancelling drops the outgoing challenge and falls back to the pending incoming ones,
            // or to Absent if there are none. The commands come from OutgoingChallengeProvider.
            // With no outgoing challenge nothing happens.
            ChallengeEvent.CancelChallenge -> when (challengeState) {
                is ChallengeState.OutgoingChallenge ->
                    state.copy(challengeState = incomingState(challengeState.pendingIncomingChallenges))
                        .withActionsVararg(OutgoingChallengeProvider(state, challengeState).invoke())

                else -> state.noActions()
            }

            // Only a Declined or Failed result can be dismissed. A challenge still Sending or Sent
            // stays, and otherwise its pending incoming list becomes the new state.
            ChallengeEvent.DismissOutgoingChallengeMessage -> when (challengeState) {
                is ChallengeState.OutgoingChallenge.Declined,
                is ChallengeState.OutgoingChallenge.Failed,
                -> state.copy(challengeState = incomingState(challengeState.incoming())).noActions()

                else -> state.noActions()
            }

            is ChallengeEvent.AcceptChallenge ->
                state.copy(challengeState = challengeState.withIncoming(challengeState.incoming() - event.challenge))
                    .withActionsVararg(ChallengeManagerCommand.AcceptChallenge(manager, event.challenge))

            is ChallengeEvent.DeclineChallenge ->
                state.copy(challengeState = challengeState.withIncoming(challengeState.incoming() - event.challenge))
                    .withActionsVararg(ChallengeManagerCommand.DeclineChallenge(manager, event.challenge))

            // Sends one DeclineChallenge command per incoming challenge, so an empty list yields
            // no commands. An outgoing challenge stays in place with an emptied pending list.
            ChallengeEvent.DeclineAllChallenges ->
                state.copy(challengeState = challengeState.withIncoming(emptyList()))
                    .withActions(challengeState.incoming().map { ChallengeManagerCommand.DeclineChallenge(manager, it) })

            is ChallengeEvent.OnChallengeEvent -> state.copy(
                challengeState = onChallengeEvent(challengeState, event),
            ).noActions()

            is ChallengeEvent.OnClientState -> state.noActions()
        }
    }

    /**
     * Folds one server notification into the challenge state. A match with the user's outgoing
     * challenge switches its phase; anything else edits the incoming list.
     */
    private fun onChallengeEvent(
        state: ChallengeState,
        event: ChallengeEvent.OnChallengeEvent,
    ): ChallengeState {
        // This is null unless an outgoing challenge exists, so the comparisons below cannot match
        // without one.
        val outgoing = (state as? ChallengeState.OutgoingChallenge)?.outgoingChallenge
        return when (event) {
            // The server's list holds the user's own challenges too: the one being sent is told apart by
            // its uuid, and none from the user is offered to the user.
            is ChallengeEvent.OnChallengeEvent.OnChallengeListReceived -> {
                // Finding the user's own seek in the list is what confirms a Sending challenge as
                // Sent.
                val own = event.challenges.firstOrNull { outgoing != null && it.uuid == outgoing.uuid }
                // A challenge without a sender is kept, since its null username differs from the
                // user's.
                val incoming = event.challenges.filter { it.from?.username != userProfile.username }
                // A challenge that is already Sent, Declined or Failed only has its incoming list
                // replaced.
                if (state is ChallengeState.OutgoingChallenge.Sending && own != null) {
                    ChallengeState.OutgoingChallenge.Sent(own, incoming)
                } else {
                    state.withIncoming(incoming)
                }
            }

            is ChallengeEvent.OnChallengeEvent.OnChallengeReceived ->
                if (state is ChallengeState.OutgoingChallenge.Sending && event.challenge.uuid == outgoing?.uuid) {
                    // The server echoed the seek being sent, matched by the random uuid it got in
                    // newSeek.
                    ChallengeState.OutgoingChallenge.Sent(event.challenge, state.pendingIncomingChallenges)
                } else if (event.challenge.from?.username == userProfile.username) {
                    // A challenge from the user that is not the one being sent never enters the
                    // incoming list.
                    state
                } else {
                    // An update to a known challenge replaces the entry with the same id and moves
                    // it to the end; a new challenge is appended.
                    state.withIncoming(state.incoming().filter { it.id != event.challenge.id } + event.challenge)
                }

            is ChallengeEvent.OnChallengeEvent.OnChallengeDeclined ->
                if (state is ChallengeState.OutgoingChallenge && outgoing?.id == event.challengeId) {
                    // Declines are matched by id and failures below by uuid. The incoming list is
                    // carried over so it shows again after dismissal.
                    ChallengeState.OutgoingChallenge.Declined(state.outgoingChallenge, state.pendingIncomingChallenges, event.codeMessage)
                } else {
                    state
                }

            is ChallengeEvent.OnChallengeEvent.OnChallengeFailed ->
                if (state is ChallengeState.OutgoingChallenge && outgoing?.uuid == event.uuid) {
                    ChallengeState.OutgoingChallenge.Failed(state.outgoingChallenge, state.pendingIncomingChallenges, event.codeMessage)
                } else {
                    state
                }

            // A removed challenge of the user's own (accepted or withdrawn) ends the outgoing one.
            is ChallengeEvent.OnChallengeEvent.OnChallengeRemoved ->
                if (state is ChallengeState.OutgoingChallenge && outgoing?.id == event.challengeId) {
                    // Ends the outgoing challenge, leaving the pending incoming ones, or Absent if
                    // there are none.
                    incomingState(state.pendingIncomingChallenges)
                } else {
                    // Otherwise the id is dropped from the incoming list. An unknown id changes
                    // nothing, while a list emptied this way turns into Absent.
                    state.withIncoming(state.incoming().filter { it.id != event.challengeId })
                }
        }
    }

    /**
     * Random has no opponent and uses the stored default base time, and a rematch also carries its
     * rematch id. Each seek gets a fresh random uuid. The base time is converted from minutes, so
     * 10 minutes becomes 10 * 60 * 10 = 6000, with no increment.
     */
    private fun newSeek(challenge: ChallengeType, defaultBaseTimeInMinutes: Int): GameSeek {
        val (to, minutes, rematchId) = when (challenge) {
            ChallengeType.Random -> Triple(null, defaultBaseTimeInMinutes, null)
            is ChallengeType.Challenge -> Triple(challenge.opponent, challenge.baseTimeInMinutes, null)
            is ChallengeType.Rematch -> Triple(challenge.opponent, challenge.baseTimeInMinutes, challenge.rematchId)
        }
        // GameTimeConfig counts the base time in tenths of a second (see baseTimeInMinutes).
        return GameSeek(
            null, UUID.randomUUID(), User(userProfile.username), to, GameSeek.DEFAULT_GAME_TYPE,
            GameSeek.DEFAULT_COLOR, GameSeek.DEFAULT_RATED, GameTimeConfig(minutes * 60 * 10, 0), rematchId,
        )
    }

    /**
     * Returns the incoming challenges of any state; Absent has none.
     */
    private fun ChallengeState.incoming(): List<GameSeek> = when (this) {
        ChallengeState.Absent -> emptyList()
        is ChallengeState.IncomingChallenges -> challenges
        is ChallengeState.OutgoingChallenge -> pendingIncomingChallenges
    }

    /**
     * Replaces the incoming list while keeping any outgoing challenge and its phase. Without an
     * outgoing challenge the result is rebuilt from the list.
     */
    private fun ChallengeState.withIncoming(challenges: List<GameSeek>): ChallengeState = when (this) {
        is ChallengeState.OutgoingChallenge.Sending -> copy(pendingIncomingChallenges = challenges)
        is ChallengeState.OutgoingChallenge.Sent -> copy(pendingIncomingChallenges = challenges)
        is ChallengeState.OutgoingChallenge.Declined -> copy(pendingIncomingChallenges = challenges)
        is ChallengeState.OutgoingChallenge.Failed -> copy(pendingIncomingChallenges = challenges)
        else -> incomingState(challenges)
    }

    /**
     * An empty list maps to Absent, so an IncomingChallenges built here is never empty.
     */
    private fun incomingState(challenges: List<GameSeek>): ChallengeState =
        if (challenges.isEmpty()) ChallengeState.Absent else ChallengeState.IncomingChallenges(challenges)
}
