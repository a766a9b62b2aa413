/*
 * A view model for a math-problem gate. Every state holds the current problem and a count of
 * correct answers. handleEvent tracks the puzzle-viewed analytics event on OnDisplayed, and hands
 * answer clicks and dismissals to continuation objects run inside intent. Close and app-minimise
 * share the reset-and-dismiss path. postProblemIntent runs ResetStateContinuation through
 * subIntent.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.analytics.event.upgrade.UpgradeMathPuzzleViewedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.utils_ui.mvi.CKViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ParentalGateViewModel @Inject constructor(
    internal val problemGenerator: MathProblemGenerator,
    internal val amplitudeTracker: AmplitudeTracker,
) : CKViewModel<ParentalGateViewModel.ParentalGateEvent, ParentalGateViewModel.ViewState, ParentalGateViewModel.Outcome>(
    initialState = ParentalGateViewModel.ViewState.DisplayingProblem(
        ParentalGateViewModel.Metadata(problemGenerator.generate(), 0)
    ),
) {

    /**
     * The when covers every subclass of the sealed event type, so adding an event fails to compile
     * until it gets a branch here.
     */
    override fun handleEvent(event: ParentalGateEvent): Any = when (event) {
        is ParentalGateEvent.OnDisplayed -> {
            amplitudeTracker.trackEvent(UpgradeMathPuzzleViewedEvent.instance)
            Unit
        }
        is ParentalGateEvent.OnAnswerClicked -> intent { with(HandleAnswerClickedContinuation(event.answer, this@ParentalGateViewModel)) { this@intent.invoke() } }
        is ParentalGateEvent.OnDismissed -> intent { with(HandleDismissedContinuation(this@ParentalGateViewModel)) { this@intent.invoke() } }
        is ParentalGateEvent.OnCloseClicked,
        is ParentalGateEvent.OnAppMinimized,
        -> intent { with(ResetAndDismissContinuation(this@ParentalGateViewModel)) { this@intent.invoke() } }
    }

    internal suspend fun postProblemIntent() {
        subIntent { with(ResetStateContinuation(this@ParentalGateViewModel)) { this@subIntent.invoke() } }
    }

    internal data class Metadata(
        val problem: MathProblem,
        val correctAnswers: Int,
    )

    /**
     * Every state carries metadata, so the grid can always read the current problem's answers
     * whatever state is shown.
     */
    internal sealed class ViewState {
        abstract val metadata: Metadata

        data class DisplayingProblem(
            override val metadata: Metadata,
        ) : ViewState()

        data class DisplayingWrongAnswer(
            override val metadata: Metadata,
            val wrongAnswer: Int,
        ) : ViewState()

        data class DisplayingCorrectAnswer(
            override val metadata: Metadata,
        ) : ViewState()
    }

    internal sealed class ParentalGateEvent {
        data object OnDisplayed : ParentalGateEvent()
        data object OnDismissed: ParentalGateEvent()
        data class OnAnswerClicked(val answer: Int): ParentalGateEvent()
        data object OnCloseClicked : ParentalGateEvent()
        data object OnAppMinimized : ParentalGateEvent()
    }

    /**
     * These are the only two results the gate can report.
     */
    internal sealed class Outcome {
        data object Solved : Outcome()
        data object Dismissed : Outcome()
    }
}
