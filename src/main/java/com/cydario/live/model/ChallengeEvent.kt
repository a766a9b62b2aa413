package com.cydario.live.model

import com.dorvolio.live.client.game.b_2
import com.dorvolio.live.common.c_2
import java.util.UUID

internal sealed class ChallengeEvent {
    data class SendNewChallenge(
        val challenge: ChallengeType,
        val defaultBaseTimeInMinutes: Int
    ) : ChallengeEvent()
    data class AcceptChallenge(val challenge: b_2) : ChallengeEvent()
    data class DeclineChallenge(val challenge: b_2) : ChallengeEvent()
    data object DeclineAllChallenges : ChallengeEvent()
    data object CancelChallenge : ChallengeEvent()
    data object DismissOutgoingChallengeMessage : ChallengeEvent()
    internal data class OnClientState(val clientState: LiveSessionState) : ChallengeEvent()

    sealed class OnChallengeEvent: ChallengeEvent() {
        /**
         * Both fields may be null, so handlers must cope without an id or a code.
         */
        data class OnChallengeFailed(val uuid: UUID?, val codeMessage: c_2?) : OnChallengeEvent()
        data class OnChallengeListReceived(val challenges: List<b_2>) : OnChallengeEvent()
        data class OnChallengeReceived(val challenge: b_2) : OnChallengeEvent()
        data class OnChallengeDeclined(
            val challengeId: Long,
            val by: String,
            val codeMessage: c_2?
        ) : OnChallengeEvent()

        /**
         * A removal carries only the id, so the challenge must be matched by id.
         */
        data class OnChallengeRemoved(val challengeId: Long) : OnChallengeEvent()
    }
}
