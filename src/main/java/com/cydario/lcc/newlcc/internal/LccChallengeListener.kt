/*
 * Receives challenge events from the live game client and passes each handler body to
 * lccHelper.scheduleOnLiveThread, so logging and state updates run in whatever context that method
 * chooses rather than inline in the callback. Cancelled and removed events both go to
 * lccHelper.onChallengeRemoved, while declined, failed, received and list events have their own
 * helper methods. Accepted, accept-failed, failed, received and list events also leave a crash-log
 * breadcrumb; cancel-failed and decline-failed events are only logged.
 */
package com.cydario.lcc.newlcc.internal

import com.cydario.logging.logDebug
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.game.GameEventListener
import com.dorvolio.live.common.ErrorCode
import java.util.UUID
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.utilities.logging.CrashlyticsLogger

class LccChallengeListener(private val lccHelper: LccHelper) : GameEventListener {

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccChallengeListener::class.java)

        /**
         * The lambda is invoked right away, so the message string is built on every call whatever
         * the logDebug level.
         */
        fun logI(message: () -> String) = logDebug(TAG, message())
    }

    /**
     * Only logs and leaves a breadcrumb; no lccHelper state is changed for an accepted challenge.
     */
    override fun onChallengeAccepted(challengeId: Long, by: String, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        "onChallengeAccepted: challenge=$challengeId, by=$by, codeMessage=$codeMessage".also {
            logI { it }
            CrashlyticsLogger.leaveBreadcrumb(TAG, it)
        }
    }

    override fun onChallengeCancelFailed(challengeId: Long, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        logI { "onChallengeCancelFailed: challenge=$challengeId, codeMessage=$codeMessage" }
    }

    override fun onChallengeCancelled(challengeId: Long, by: String) = lccHelper.scheduleOnLiveThread {
        logI { "onChallengeCancelled: challenge=$challengeId, by=$by" }
        // A cancellation is treated the same as a removal, so both paths share one cleanup in
        // lccHelper.
        lccHelper.onChallengeRemoved(challengeId)
    }

    override fun onChallengeDeclineFailed(challengeId: Long, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        logI { "onChallengeDeclineFailed: challenge=$challengeId, codeMessage=$codeMessage" }
    }

    override fun onChallengeDeclined(challengeId: Long, by: String, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        logI { "onChallengeDeclined: challenge=$challengeId, by=$by, codeMessage=$codeMessage" }
        lccHelper.onChallengeDeclined(challengeId, by, codeMessage)
    }

    override fun onChallengeRemoved(challengeId: Long) = lccHelper.scheduleOnLiveThread {
        logI { "onChallengeRemoved: id=$challengeId" }
        lccHelper.onChallengeRemoved(challengeId)
    }

    override fun onChallengeAcceptFailed(challengeId: Long?, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        "onChallengeAcceptFailed: challenge=$challengeId, codeMessage=$codeMessage".also {
            logI { it }
            CrashlyticsLogger.leaveBreadcrumb(TAG, it)
        }
    }

    override fun onChallengeFailed(uuid: UUID?, codeMessage: ErrorCode?) = lccHelper.scheduleOnLiveThread {
        "onChallengeFailed: challengeUuid=$uuid, codeMessage=$codeMessage".also {
            logI { it }
            CrashlyticsLogger.leaveBreadcrumb(TAG, it)
        }
        // uuid is nullable, and Kotlin's toString on null yields the text "null", which is what
        // lccHelper receives in that case.
        lccHelper.onChallengeFailed(uuid.toString(), codeMessage)
    }

    override fun onChallengeListReceived(challengeList: List<*>) = lccHelper.scheduleOnLiveThread {
        // Any element that is not a GameSeek is dropped, so the logged size and the list handed on
        // count only GameSeek items; for example a list of three with one other object gives
        // size=2.
        val challenges = challengeList.filterIsInstance<GameSeek>()
        logI { "onChallengeListReceived: size=${challenges.size}" }
        // Builds one line listing id, sender username and recipient for each challenge; an empty
        // list produces an empty breadcrumb.
        StringBuilder().apply {
            challenges.forEach { challenge ->
                val id = challenge.id
                val from = challenge.from.username
                val to = challenge.to
                append("Challenge: id=$id, from=$from, to=$to; ")
            }
        }.toString().also {
            logI { it }
            CrashlyticsLogger.leaveBreadcrumb(TAG, it)
        }
        // Passes the whole filtered list in one call rather than each challenge separately.
        lccHelper.updateChallenges(newChallenges = challenges)
    }

    override fun onChallengeReceived(challenge: GameSeek) = lccHelper.scheduleOnLiveThread {
        "onChallengeReceived: challenge=$challenge".also {
            logI { it }
            CrashlyticsLogger.leaveBreadcrumb(TAG, it)
        }
        lccHelper.onChallengeReceived(challenge)
    }
}
