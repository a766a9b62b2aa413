/*
 * Models the challenge situation as a closed set of immutable states: nothing pending, a list of
 * incoming seeks, or one outgoing seek in a sending, sent, declined or failed phase. Each outgoing
 * phase also carries the incoming seeks that arrive meanwhile. withUpdatedIncomingChallenges
 * replaces that list while keeping the phase.
 */
package com.cydario.lcc.newlcc

import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.common.ErrorCode

sealed class LiveChessChallengeState {
    /**
     * No pending challenges.
     */
    data object Idle : LiveChessChallengeState() {
        override fun toString(): String = "Idle"
    }

    data class IncomingChallenges(
        val challenges: List<GameSeek>,
    ) : LiveChessChallengeState()

    /**
     * Subclasses override both properties, so reads go to each subclass's own fields rather than
     * the values passed to this constructor.
     */
    sealed class OutgoingChallenge(
        open val outgoingChallenge: GameSeek,
        open val pendingIncomingChallenges: List<GameSeek> = emptyList(),
    ) : LiveChessChallengeState() {

        /**
         * The when must cover all four subclasses, so a new subclass fails to compile until it
         * gets a branch here; copy keeps codeMessage for Declined and Failed.
         */
        fun withUpdatedIncomingChallenges(challenges: List<GameSeek>): OutgoingChallenge = when (this) {
            is Sending -> copy(pendingIncomingChallenges = challenges)
            is Declined -> copy(pendingIncomingChallenges = challenges)
            is Failed -> copy(pendingIncomingChallenges = challenges)
            is Sent -> copy(pendingIncomingChallenges = challenges)
        }

        /**
         * codeMessage is nullable, so a decline can be recorded without an error code.
         */
        data class Declined(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
            val codeMessage: ErrorCode?,
        ) : OutgoingChallenge(
            outgoingChallenge,
        )

        data class Failed(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
            val codeMessage: ErrorCode?,
        ) : OutgoingChallenge(
            outgoingChallenge,
        )

        data class Sending(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
        ) : OutgoingChallenge(
            outgoingChallenge,
        )

        data class Sent(
            override val outgoingChallenge: GameSeek,
            override val pendingIncomingChallenges: List<GameSeek> = emptyList(),
        ) : OutgoingChallenge(
            outgoingChallenge,
        )
    }
}
