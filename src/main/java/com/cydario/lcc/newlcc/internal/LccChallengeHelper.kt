package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.Challenge
import com.dorvolio.live.common.ErrorCode

/**
 * Adds challenge events and bulk update, invalidate and clear to the UI helper.
 */
internal interface LccChallengeHelper : LccChallengeUiHelper {

    fun sendPendingChallengeIfAny()

    fun onChallengeReceived(challenge: Challenge)

    fun onChallengeDeclined(
        challengeId: Long,
        by: String,
        codeMessage: ErrorCode?,
    )

    fun onChallengeRemoved(challengeId: Long)

    /**
     * Failures are keyed by uuid, not challenge id.
     */
    fun onChallengeFailed(
        uuid: String,
        codeMessage: ErrorCode?,
    )

    fun updateChallenges(newChallenges: Collection<Challenge>)

    fun invalidateChallenges()

    fun clearChallenges()
}
