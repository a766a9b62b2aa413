/*
 * Models challenge events as one sealed hierarchy: requests to send, accept, decline or cancel
 * challenges, a client-state update, and a nested sealed group of notifications about challenges.
 * Because both levels are sealed, an exhaustive when over ChallengeEvent or OnChallengeEvent must
 * cover every case.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.common.ErrorCode
import java.util.UUID

sealed class ChallengeEvent {
    data class SendNewChallenge(
        val challenge: ChallengeType,
        val defaultBaseTimeInMinutes: Int
    ) : ChallengeEvent()
    data class AcceptChallenge(val challenge: GameSeek) : ChallengeEvent()
    data class DeclineChallenge(val challenge: GameSeek) : ChallengeEvent()
    data object DeclineAllChallenges : ChallengeEvent()
    data object CancelChallenge : ChallengeEvent()
    data object DismissOutgoingChallengeMessage : ChallengeEvent()
    data class OnClientState(val clientState: LiveSessionState2) : ChallengeEvent()

    /**
     * This nested sealed group lets a handler match all five notifications with one branch.
     */
    sealed class OnChallengeEvent: ChallengeEvent() {
        /**
         * Both fields may be null, so handlers must cope with a failure that has no id or no error
         * code.
         */
        data class OnChallengeFailed(val uuid: UUID?, val codeMessage: ErrorCode?) : OnChallengeEvent()
        data class OnChallengeListReceived(val challenges: List<GameSeek>) : OnChallengeEvent()
        data class OnChallengeReceived(val challenge: GameSeek) : OnChallengeEvent()
        data class OnChallengeDeclined(
            val challengeId: Long,
            val by: String,
            val codeMessage: ErrorCode?
        ) : OnChallengeEvent()

        data class OnChallengeRemoved(val challengeId: Long) : OnChallengeEvent()
    }
}
