/*
 * Sends a slow chess challenge to friend through the view model's service and shows the
 * ChallengeSent popup on success. Any other failure is logged and turned into state by
 * throwableToState.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.logging.Log2
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.utils.rethrowIfCancellation
import org.orbitmvi.orbit.syntax.Syntax

private const val TAG = "TimeControlViewModel"

internal suspend fun Syntax<TimeControlState, TimeControlAction>.sendSlowChessChallenge(
    viewModel: TimeControlViewModel,
    friend: String
) {
    try {
        viewModel.slowChessService.sendChallenge(
            SlowChessChallengeRequestItem(friend)
        )

        // The sent-challenge popup shows only after the request returns without throwing.
        reduce { state.copy(popupMetadata = PopupMetadata.ChallengeSent) }
    } catch (e: Throwable) {
        // Cancellation propagates before logging, so a cancelled intent neither logs an error nor
        // changes state.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable(TAG, e, "Error while sending slow chess challenge")

        reduce { throwableToState(viewModel, e) }
    }
}
