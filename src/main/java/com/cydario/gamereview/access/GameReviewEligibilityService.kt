/*
 * Decides whether a game review may be requested, and records such requests through GameReviewApi.
 * canReviewGame skips the API entirely when goldAccessStorage is active. Otherwise it maps the
 * API's answers, or any failure, onto an AccessPolicy. recordGameReviewRequest returns nothing, so
 * its failures are only logged.
 */
package com.cydario.gamereview.access

import com.cydario.gamereview.access.data.AccessGameType
import com.cydario.gamereview.access.data.AnalysisType
import com.cydario.gamereview.access.data.GameReviewApi
import com.cydario.gamereview.access.data.RecordAnalysisRequest
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.AccessControlled
import com.cydario.utils.rethrowIfCancellation

class GameReviewEligibilityService(
    private val api: GameReviewApi,
    private val goldAccessStorage: AccessControlled,
) {

    suspend fun canReviewGame(gameId: String, isFree: Boolean): AccessPolicy {
        if (goldAccessStorage.isActive) {
            return AccessPolicy.AllowedAccess
        }

        return try {
            // Free games that were already reviewed are allowed without the request-status call;
            // for example, a free unreviewed game with canRequestGameReview false ends as
            // BlockedAccess.
            if (isFree && api.getGameReviewedStatus(gameId).gameAlreadyReviewed) {
                AccessPolicy.AllowedAccess
            } else {
                if (api.getRequestStatus().canRequestGameReview) {
                    AccessPolicy.AllowedAccess
                } else {
                    AccessPolicy.BlockedAccess
                }
            }
        } catch (e: Exception) {
            // Failures of either API call become ErrorAccess, which is kept apart from
            // BlockedAccess, once rethrowIfCancellation has seen them.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Error checking game review access for $gameId")
            AccessPolicy.ErrorAccess
        }
    }

    suspend fun recordGameReviewRequest(gameId: String, label: AccessGameType) {
        try {
            api.recordAnalysis(RecordAnalysisRequest(AnalysisType.GAME, gameId, label))
        } catch (t: Throwable) {
            t.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, t, "Error recording game review request for $gameId")
        }
    }

    private companion object {
        private const val TAG = "GameReviewEligibilityService"
    }
}
