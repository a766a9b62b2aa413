package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome.DismissedOutcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import org.orbitmvi.orbit.syntax.Syntax

class ResetAndDismissContinuation(
    private val viewModel: ParentalGateViewModel
) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        // DismissedOutcome is posted first, then the same post-problem step as a plain dismissal.
        postSideEffect(DismissedOutcome)
        viewModel.postProblemIntent()
    }
}
