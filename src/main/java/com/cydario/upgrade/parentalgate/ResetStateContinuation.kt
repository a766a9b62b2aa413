package com.cydario.upgrade.parentalgate

import com.cydario.gamereview.review.presentation.composables.ReviewCallbackAdapter
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Applies the shared adapter's reducer after a 300 ms pause; unlike the other continuations it
 * posts no side effect.
 */
class ResetStateContinuation(private val viewModel: ParentalGateViewModel) {
    suspend operator fun Syntax<ViewState, Outcome>.invoke() {
        delay(300)
        // 3 selects the reducer variant of the shared adapter
        reduce(ReviewCallbackAdapter(3, viewModel))
    }
}
