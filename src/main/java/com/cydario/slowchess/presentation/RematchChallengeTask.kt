/*
 * Sends the request carried by a Challenge action through the slow chess service. On success it
 * dispatches ChallengeSent; on any failure the cancellation helper does not rethrow, it dispatches
 * ChallengeError and logs.
 */
package com.cydario.slowchess.presentation

import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

@Suppress("LongMethod")
internal class RematchChallengeTask(
    private val viewModel: SlowChessViewModel,
    private val challengeSource: SlowChessAction.Challenge
) {
    suspend fun run() {
        try {
            viewModel.slowChessService.sendChallenge(challengeSource.request)
            // This line is reached only after sendChallenge returns without throwing, so a failed
            // request never produces ChallengeSent.
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.ChallengeSent)
        } catch (e: Throwable) {
            e.rethrowIfCancellation()
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.ChallengeError(e))
            Log2.errorWithThrowable(
                TAG,
                e,
                "Error while sending rematch challenge"
            )
        }
    }
}
