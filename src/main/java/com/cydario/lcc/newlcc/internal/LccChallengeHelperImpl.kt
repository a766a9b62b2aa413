/*
 * Keeps one StateFlow of LiveChessChallengeState that moves between Idle and IncomingChallenges,
 * and through OutgoingChallenge Sending, Sent, Declined and Failed. The user's actions first
 * rewrite the flow and then reach the server through lccHelper.lccManagerCall, while server
 * callbacks only rewrite the flow. The incoming list travels with every state: incoming() reads it
 * from any state, and withIncoming() writes it back without dropping an outgoing challenge.
 */
package com.cydario.lcc.newlcc.internal

import com.cydario.api.model.GameType
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessChallengeState.OutgoingChallenge
import com.cydario.logging.Log2
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.common.game.GameTimeConfig
import com.dorvolio.rules.Variant
import com.cydario.lcc.newlcc.LiveChessGameConfig
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the user's one outgoing challenge and the incoming ones, and sends the user's answers
 * through the session's challenge manager. Incoming challenges that arrive while a challenge of the
 * user is out are kept beside it.
 */
internal class LccChallengeHelperImpl(
    lccHelperProvider: LccHelperProvider,
) : LccChallengeHelper {

    /**
     * The helper comes from the provider on first use, not when this object is built.
     */
    private val lccHelper: LccHelper by lazy { lccHelperProvider.get() }

    private val internalFlow = MutableStateFlow<LiveChessChallengeState>(LiveChessChallengeState.Idle)
    override val challengesFlow: StateFlow<LiveChessChallengeState> = internalFlow.asStateFlow()

    /**
     * This is a getter, so each call reads the challenge manager of the helper's current managers.
     */
    private val challengeManager: ChallengeManager
        get() = lccHelper.managersHelper.challengeManager

    override fun sendNewChallenge(config: LiveChessGameConfig) {
        val state = internalFlow.value
        // One outgoing challenge at a time.
        if (state is OutgoingChallenge) return
        // An empty opponent makes this an open seek, and a named opponent makes it a direct
        // challenge.
        val seek = config.toGameSeek()
        // The state becomes Sending before the server call, so a reply carrying this seek's uuid
        // can be matched against it. The incoming list is kept.
        internalFlow.value = OutgoingChallenge.Sending(seek, state.incoming())
        lccHelper.lccManagerCall { challengeManager.sendChallenge(seek) }
    }

    /** A challenge still being sent when the session comes back goes out again. */
    override fun sendPendingChallengeIfAny() {
        // Only Sending is re-sent, because a Sent challenge is already on the server.
        val state = internalFlow.value as? OutgoingChallenge.Sending ?: return
        lccHelper.lccManagerCall { challengeManager.sendChallenge(state.outgoingChallenge) }
    }

    override fun cancelChallenge() {
        val state = internalFlow.value as? OutgoingChallenge ?: return
        // The outgoing challenge is dropped locally first, leaving the incoming list or Idle.
        internalFlow.value = incomingState(state.pendingIncomingChallenges)
        // Only a challenge the server has seen is withdrawn there.
        if (state is OutgoingChallenge.Sent) {
            lccHelper.lccManagerCall { challengeManager.cancelChallenge(state.outgoingChallenge) }
        }
    }

    override fun dismissOutgoingChallengeMessage() {
        val state = internalFlow.value
        // Only a Declined or Failed message is dismissed. A Sending or Sent challenge is left in
        // place.
        if (state is OutgoingChallenge.Declined || state is OutgoingChallenge.Failed) {
            internalFlow.value = incomingState(state.incoming())
        }
    }

    override fun acceptChallenge(challenge: GameSeek) {
        val state = internalFlow.value
        // The answered challenge is removed by equality, and an outgoing challenge, if any, stays.
        internalFlow.value = state.withIncoming(state.incoming() - challenge)
        lccHelper.lccManagerCall { challengeManager.acceptChallenge(challenge) }
    }

    override fun declineChallenge(challenge: GameSeek) {
        val state = internalFlow.value
        internalFlow.value = state.withIncoming(state.incoming() - challenge)
        lccHelper.lccManagerCall { challengeManager.declineChallenge(challenge) }
    }

    override fun declineMultipleChallenges(challenges: List<GameSeek>) {
        val state = internalFlow.value
        // All the given challenges leave the list at once, and the declines go out one by one
        // inside a single lccManagerCall.
        internalFlow.value = state.withIncoming(state.incoming() - challenges.toSet())
        lccHelper.lccManagerCall { challenges.forEach { challengeManager.declineChallenge(it) } }
    }

    /**
     * The server's list holds the user's own challenges too: the one being sent is told apart by its
     * uuid, and none from the user is offered to the user.
     */
    override fun updateChallenges(newChallenges: Collection<GameSeek>) {
        val state = internalFlow.value
        val outgoing = (state as? OutgoingChallenge)?.outgoingChallenge
        // The uuid is the only link between the seek built locally and the server's copy of it.
        val own = newChallenges.firstOrNull { outgoing != null && it.uuid == outgoing.uuid }
        // The user's own seeks are left out by sender name. The outgoing one is still found
        // through `own` above.
        val incoming = newChallenges.filter { it.from?.username != lccHelper.username }
        // The server's copy replaces the local seek when moving to Sent. In any other state, only
        // the incoming list changes, so a Sent challenge keeps its stored seek.
        internalFlow.value = if (state is OutgoingChallenge.Sending && own != null) {
            OutgoingChallenge.Sent(own, incoming)
        } else {
            state.withIncoming(incoming)
        }
    }

    override fun onChallengeReceived(challenge: GameSeek) {
        val state = internalFlow.value
        val outgoing = (state as? OutgoingChallenge)?.outgoingChallenge
        // The same uuid match as in updateChallenges: a pushed copy of the seek being sent turns
        // Sending into Sent.
        internalFlow.value = if (state is OutgoingChallenge.Sending && challenge.uuid == outgoing?.uuid) {
            OutgoingChallenge.Sent(challenge, state.pendingIncomingChallenges)
        } else if (challenge.from?.username == lccHelper.username) {
            state
        } else {
            // A challenge with an id already in the list replaces that entry and moves to the end.
            // For example, ids [1, 2] plus a new 1 become [2, 1].
            state.withIncoming(state.incoming().filter { it.id != challenge.id } + challenge)
        }
    }

    override fun onChallengeDeclined(challengeId: Long, by: String, codeMessage: ErrorCode?) {
        val state = internalFlow.value
        // A decline for any other id is ignored.
        if (state is OutgoingChallenge && state.outgoingChallenge.id == challengeId) {
            internalFlow.value = OutgoingChallenge.Declined(state.outgoingChallenge, state.pendingIncomingChallenges, codeMessage)
        }
    }

    override fun onChallengeFailed(uuid: String, codeMessage: ErrorCode?) {
        val state = internalFlow.value
        // A failure carries only the uuid, so it is compared as a string. This can match while the
        // challenge is still Sending.
        if (state is OutgoingChallenge && state.outgoingChallenge.uuid?.toString() == uuid) {
            Log2.info(TAG, "Challenge failed: uuid=$uuid, codeMessage=$codeMessage")
            internalFlow.value = OutgoingChallenge.Failed(state.outgoingChallenge, state.pendingIncomingChallenges, codeMessage)
        }
    }

    /** A removed challenge of the user's own (accepted or withdrawn) ends the outgoing one. */
    override fun onChallengeRemoved(challengeId: Long) {
        val state = internalFlow.value
        // Removing the user's own outgoing challenge ends it and keeps the incoming list. Any
        // other id is just taken out of that list.
        internalFlow.value = if (state is OutgoingChallenge && state.outgoingChallenge.id == challengeId) {
            incomingState(state.pendingIncomingChallenges)
        } else {
            state.withIncoming(state.incoming().filter { it.id != challengeId })
        }
    }

    /** The incoming challenges are dropped; the server sends its list again. */
    override fun invalidateChallenges() {
        val state = internalFlow.value
        // An outgoing challenge survives this. Any other state falls to Idle until the server's
        // list comes back.
        internalFlow.value = state.withIncoming(emptyList())
    }

    override fun clearChallenges() {
        // Unlike cancelChallenge, this drops an outgoing challenge without telling the server.
        internalFlow.value = LiveChessChallengeState.Idle
    }

    /**
     * Example: 5 minutes base and 3 seconds bonus give GameTimeConfig(3000, 30). A CHESS_960 game
     * type maps to Variant.Chess960, and every other type maps to standard chess.
     */
    private fun LiveChessGameConfig.toGameSeek(): GameSeek = GameSeek(
        null,
        UUID.randomUUID(),
        User(lccHelper.username.orEmpty()),
        opponent.ifEmpty { null },
        if (gameType == GameType.CHESS_960) Variant.Chess960 else Variant.Chess,
        GameSeek.DEFAULT_COLOR,
        isRated,
        // GameTimeConfig counts time in tenths of a second.
        GameTimeConfig(baseTimeInMinutes * 60 * 10, bonusTimeInSeconds * 10),
        rematchId,
    )

    /**
     * Idle has no incoming challenges, and each other state holds its own list.
     */
    private fun LiveChessChallengeState.incoming(): List<GameSeek> = when (this) {
        LiveChessChallengeState.Idle -> emptyList()
        is LiveChessChallengeState.IncomingChallenges -> challenges
        is OutgoingChallenge -> pendingIncomingChallenges
    }

    /**
     * An outgoing state keeps its subtype and updates only its pending list. Any other state is
     * rebuilt from the list alone.
     */
    private fun LiveChessChallengeState.withIncoming(challenges: List<GameSeek>): LiveChessChallengeState =
        when (this) {
            is OutgoingChallenge -> withUpdatedIncomingChallenges(challenges)
            else -> incomingState(challenges)
        }

    /**
     * An empty list always becomes Idle, so this helper never produces IncomingChallenges with no
     * entries.
     */
    private fun incomingState(challenges: List<GameSeek>): LiveChessChallengeState =
        if (challenges.isEmpty()) LiveChessChallengeState.Idle else LiveChessChallengeState.IncomingChallenges(challenges)

    private companion object {
        val TAG = LccHelperImpl.tagForLiveClass(LccChallengeHelperImpl::class.java)
    }
}
