package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

class GenerateNewProblemContinuation(
    private val viewModel: ParentalGateViewModel
) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        // Holds the answered state on screen for one second before a new problem can replace it.
        delay(1000)
        val newProblem = viewModel.problemGenerator.generateProblem()
        // State is read after the delay, so a change made during that second is not overwritten.
        val currentState = this.state
        // Only an answered problem is replaced by a new one
        if (currentState is ViewState.DisplayingCorrectAnswer || currentState is ViewState.DisplayingWrongAnswer) {
            reduce(ParentalGateInitialStateReducer(newProblem, currentState))
        }
    }
}
