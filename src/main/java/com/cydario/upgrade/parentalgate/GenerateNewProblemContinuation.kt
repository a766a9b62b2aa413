package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

internal class GenerateNewProblemContinuation(
    private val viewModel: ParentalGateViewModel
) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        // Holds the answered state on screen for one second before a new problem can replace it.
        delay(1000)
        val newProblem = viewModel.problemGenerator.generate()
        // State is read after the delay, so a change made during that second is not overwritten.
        val currentState = this.state
        // Only an answered problem is replaced by a new one
        if (currentState is ViewState.DisplayingCorrectAnswer || currentState is ViewState.DisplayingWrongAnswer) {
            // The new problem keeps the correct-answer count of the answered state.
            reduce { ViewState.DisplayingProblem(currentState.metadata.copy(problem = newProblem)) }
        }
    }
}
