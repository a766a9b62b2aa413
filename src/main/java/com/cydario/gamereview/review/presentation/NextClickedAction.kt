/*
 * Moves a review forward to the next classified move. It acts only when the review is showing, the
 * summary is hidden and no run is in progress. It steps the board one move at a time, turning the
 * auto-advancing flag on before the steps and off after them, and posts coach emotes along the
 * way.
 */
package com.cydario.gamereview.review.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.avatar.presentation.composables.AvatarMood
import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.time.Duration.Companion.milliseconds

internal class NextClickedAction(
    private val viewModel: GameReviewViewModel,
) {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() {
        // Clicks outside the loaded review state, while the summary shows, or during a run are
        // ignored without any state change.
        val current = state as? ReviewScreenState.ReviewState ?: return
        if (current.summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden) return
        if (current.isAutoAdvancing) return

        // Null means there is no later classified move, so nothing happens.
        val targetIndex = current.findNextClassifiedMoveIndex() ?: return

        // Sets the flag in the same reduce that checks it, so a second click cannot start another run.
        var started = false
        reduce {
            val latest = state as? ReviewScreenState.ReviewState
            started = false
            if (latest == null || latest.isAutoAdvancing) return@reduce state
            started = true
            latest.copy(isShowingBestMove = false, isAutoAdvancing = true)
        }
        if (!started) return

        // Example: from index 3 to target 9 the gap is 6, so the THINKING emote fires before
        // stepping; a gap of 4 does not trigger it.
        if (targetIndex - current.currentMoveIndex >= 5) {
            postSideEffect(GameReviewAction.TriggerCoachEmote(AvatarMood.THINKING))
        }

        // Step through the moves one by one, then react to the move that was reached
        val job = viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.intent { with(SetAutoAdvancingAction(true)) { invoke() } }
            try {
                // The range starts after the index captured at click time. For example, going from
                // 3 to 6 sets 4, 5 and 6, with a 320 ms pause after each step, about 960 ms in
                // all.
                for (i in (current.currentMoveIndex + 1)..targetIndex) {
                    viewModel.intent { with(SetMoveIndexLambda(i)) { invoke() } }
                    delay(320L.milliseconds)
                }
                viewModel.intent {
                    val finalState = this.state
                    // The emote is posted only if the board still sits on the target, so a move
                    // changed elsewhere during the run gets no emote.
                    if (finalState is ReviewScreenState.ReviewState &&
                        finalState.currentMoveIndex == targetIndex) {
                        val emote = with(viewModel) { finalState.getAvatarEmotion(targetIndex) }
                        if (emote != null) postSideEffect(GameReviewAction.TriggerCoachEmote(emote))
                    }
                }
            } finally {
                // This runs on normal completion, on an exception or on cancellation, so the flag
                // set at the start is always asked to be cleared.
                viewModel.intent { with(SetAutoAdvancingAction(false)) { invoke() } }
            }
        }
        viewModel.pendingJob = job
    }
}
