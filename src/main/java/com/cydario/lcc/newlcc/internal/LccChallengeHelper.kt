/*
 * Extends LccChallengeUiHelper with challenge callbacks for received, declined, removed and failed
 * challenges, plus bulk update, invalidation and clearing.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.common.ErrorCode

interface LccChallengeHelper : LccChallengeUiHelper {

    fun sendPendingChallengeIfAny()

    fun onChallengeReceived(challenge: GameSeek)

    fun onChallengeDeclined(
        challengeId: Long,
        by: String,
        codeMessage: ErrorCode?,
    )

    fun onChallengeRemoved(challengeId: Long)

    /**
     * Failures are keyed by a uuid string, not by the numeric challenge id used elsewhere.
     */
    fun onChallengeFailed(
        uuid: String,
        codeMessage: ErrorCode?,
    )

    fun updateChallenges(newChallenges: Collection<GameSeek>)

    fun invalidateChallenges()

    fun clearChallenges()
}
