/*
 * Treats a dismissal by calling the view model's postProblemIntent, the step also run after
 * solving, without posting any outcome.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import org.orbitmvi.orbit.syntax.Syntax

internal class HandleDismissedContinuation(private val viewModel: ParentalGateViewModel) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        viewModel.postProblemIntent()
    }
}
