/*
 * Waits 300 ms, then replaces the state with a newly generated problem, whatever the state is;
 * unlike GenerateNewProblemContinuation it checks no current state and carries no count over.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Metadata
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

internal class ResetStateContinuation(private val viewModel: ParentalGateViewModel) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        delay(300)
        // A fresh problem, with the correct-answer count back at 0.
        reduce { ViewState.DisplayingProblem(Metadata(viewModel.problemGenerator.generate(), 0)) }
    }
}
