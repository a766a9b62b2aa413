/*
 * Receives challenge callbacks from the live game client, logs each one and forwards some of them
 * to the injected dispatcher as ChallengeEvent.OnChallengeEvent values. A received list, a new
 * challenge, a removal, a cancellation, a decline and a challenge failure are dispatched. Failed
 * decline, cancel and accept calls, and accepted challenges, are only logged. Cancellation and
 * removal both dispatch OnChallengeRemoved, so consumers see them the same way.
 */
package com.cydario.live.challenge

import com.dorvolio.live.client.game.GameEventListener
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.common.ErrorCode
import com.cydario.live.model.ChallengeEvent
import com.cydario.logging.Log2
import java.util.UUID

private const val TAG = "LccChallengeListener"

class LccChallengeListener(
    private val eventDispatcher: (ChallengeEvent.OnChallengeEvent) -> Unit,
) : GameEventListener {
    override fun onChallengeListReceived(gameList: List<*>) {
        // The client passes an untyped list, and any element that is not a GameSeek is dropped.
        // The logged size and the dispatched list both count only the GameSeek elements that are
        // kept.
        val challenges = gameList.filterIsInstance<GameSeek>()
        val list = challenges.joinToString(", ", "[", "]") { challenge -> challenge.toLogString() }
        Log2.info(TAG, "onChallengeListReceived: size=${challenges.size} challenges=$list")
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeListReceived(challenges))
    }

    override fun onChallengeDeclineFailed(id: Long, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeDeclineFailed: challenge=$id, codeMessage=$codeMessage")
    }

    override fun onChallengeCancelFailed(id: Long, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeCancelFailed: challenge=$id, codeMessage=$codeMessage")
    }

    override fun onChallengeReceived(challenge: GameSeek) {
        Log2.info(TAG, "onChallengeReceived: challenge=${challenge.toLogString()}")
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeReceived(challenge))
    }

    override fun onChallengeCancelled(id: Long, by: String) {
        Log2.info(TAG, "onChallengeCancelled: challenge=$id, by=$by")
        // Dispatches the same removal event as onChallengeRemoved for this id.
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeRemoved(id))
    }

    override fun onChallengeAcceptFailed(id: Long, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeAcceptFailed: challenge=$id, codeMessage=$codeMessage")
    }

    override fun onChallengeRemoved(id: Long) {
        Log2.info(TAG, "onChallengeRemoved: id=$id")
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeRemoved(id))
    }

    override fun onChallengeDeclined(id: Long, by: String, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeDeclined: challenge=$id, by=$by, codeMessage=$codeMessage")
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeDeclined(id, by, codeMessage))
    }

    /**
     * Acceptance is only logged, so no event reaches the dispatcher.
     */
    override fun onChallengeAccepted(id: Long, by: String, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeAccepted: challenge=$id, by=$by, codeMessage=$codeMessage")
    }

    override fun onChallengeFailed(challengeUuid: UUID?, codeMessage: ErrorCode?) {
        Log2.info(TAG, "onChallengeFailed: challengeUuid=$challengeUuid, codeMessage=$codeMessage")
        eventDispatcher(ChallengeEvent.OnChallengeEvent.OnChallengeFailed(challengeUuid, codeMessage))
    }

    companion object {
        /**
         * Formats a seek for logs with its id, uuid, the sender's username (null when from is
         * null) and the recipient.
         */
        private fun GameSeek.toLogString(): String =
            "Challenge(id=$id, uuid=$uuid, from=${from?.username}, to=$to)"
    }
}
