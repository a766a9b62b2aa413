/*
 * Handles a tapped answer while a problem is shown by comparing the tapped index with the
 * problem's correct answer and reducing to an answer state with an updated count. After a first
 * correct answer or any wrong one, GenerateNewProblemContinuation runs as a view-model sub-intent
 * to bring in the next problem. A second correct answer tracks a completion event, posts
 * Outcome.Solved and calls postProblemIntent, while a wrong answer tracks a failure event.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.analytics.event.upgrade.UpgradeMathPuzzleCompletedEvent
import com.cydario.analytics.event.upgrade.UpgradeMathPuzzleFailedEvent
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import org.orbitmvi.orbit.syntax.Syntax

internal class HandleAnswerClickedContinuation(
    private val answerIndex: Int,
    private val viewModel: ParentalGateViewModel
) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        // Taps arriving in any other state, such as while an answer is still displayed, are
        // ignored.
        val state = this.state as? ViewState.DisplayingProblem ?: return

        state.apply {
            when {
                // Example: correctAnswers 0 becomes 1 and a new problem follows; 1 becomes 2 and
                // the gate is solved.
                answerIndex == metadata.problem.correctAnswer -> {
                    val correctAnswerCount = metadata.correctAnswers + 1
                    reduce { ViewState.DisplayingCorrectAnswer(metadata.copy(correctAnswers = correctAnswerCount)) }
                    // Two correct answers are required to pass the gate
                    if (correctAnswerCount < 2) {
                        // Here the count is 1, so the answer state shows first and the
                        // continuation later swaps in a problem that keeps this count.
                        viewModel.subIntent { with(GenerateNewProblemContinuation(viewModel)) { this@subIntent.invoke() } }
                    } else {
                        viewModel.amplitudeTracker.trackEvent(UpgradeMathPuzzleCompletedEvent.instance)
                        postSideEffect(Outcome.Solved)
                        viewModel.postProblemIntent()
                    }
                }
                else -> {
                    // The wrong-answer state keeps the chosen index.
                    // A wrong pick resets the correct-answer count.
                    reduce { ViewState.DisplayingWrongAnswer(metadata.copy(correctAnswers = 0), answerIndex) }
                    viewModel.amplitudeTracker.trackEvent(UpgradeMathPuzzleFailedEvent.instance)
                    viewModel.subIntent { with(GenerateNewProblemContinuation(viewModel)) { this@subIntent.invoke() } }
                }
            }
        }
    }
}
