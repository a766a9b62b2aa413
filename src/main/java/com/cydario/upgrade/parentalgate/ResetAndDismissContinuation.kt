package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import org.orbitmvi.orbit.syntax.Syntax

internal class ResetAndDismissContinuation(
    private val viewModel: ParentalGateViewModel
) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        // Dismissed is posted first, then the same post-problem step as a plain dismissal.
        postSideEffect(Outcome.Dismissed)
        viewModel.postProblemIntent()
    }
}
