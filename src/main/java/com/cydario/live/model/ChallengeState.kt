/*
 * Immutable challenge states built by ChallengeReducer. An outgoing challenge starts as Sending
 * and becomes Sent once the server's copy with the same uuid arrives. It may end as Declined or
 * Failed, which keep the server's error code until dismissed. Every outgoing phase carries the
 * incoming challenges received meanwhile.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.common.ErrorCode

/**
 * The challenge side of a live session: none, challenges received, or one challenge sent by the
 * user (with the incoming ones that arrived meanwhile).
 */
sealed class ChallengeState {

    data object Absent : ChallengeState()

    /**
     * Holds at least one challenge when the reducer builds it, because an empty list becomes
     * Absent.
     */
    data class IncomingChallenges(
        val challenges: List<GameSeek>,
    ) : ChallengeState()

    sealed class OutgoingChallenge : ChallengeState() {
        abstract val outgoingChallenge: GameSeek
        abstract val pendingIncomingChallenges: List<GameSeek>

        data class Sending(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
        ) : OutgoingChallenge()

        data class Sent(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
        ) : OutgoingChallenge()

        data class Declined(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
            val codeMessage: ErrorCode?,
        ) : OutgoingChallenge()

        data class Failed(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
            val codeMessage: ErrorCode?,
        ) : OutgoingChallenge()
    }
}
