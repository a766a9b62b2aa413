/*
 * Receives the result of a Play in-app review request while the fragment is at least started. On
 * success it launches the review flow with that ReviewInfo and chains a RateUsCompleteListener. On
 * failure it logs the error, with its throwable when one exists.
 */
package com.cydario.bots.presentation.game

import androidx.lifecycle.Lifecycle
import com.cydario.logging.Log2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowListener(
    private val fragment: BotGameFragment,
    private val reviewManager: ReviewManager,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // Below STARTED the result is dropped, whether it succeeded or failed, so no review flow
        // opens over a stopped screen.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result

                val flow = reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)

                flow.addOnCompleteListener(RateUsCompleteListener(fragment))
            } else {
                // There was some problem, log the error
                if (task.exception != null) {
                    Log2.errorWithThrowable(TAG, task.exception!!, "Error when requesting the review flow")
                    // Returning here logs the error only once, together with its throwable.
                    return
                }
                Log2.error(TAG, "Error when requesting the review flow")
            }
        }
    }

    private companion object {
        private const val TAG = "BotsGameFragment"
    }
}
