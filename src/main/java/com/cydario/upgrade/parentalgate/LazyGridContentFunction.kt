/*
 * Builds grid content from the current view state. It counts the answers offered by the problem in
 * metadata, then passes that count to n0_2.f with a g_2 that wraps ListItemContent, the state and
 * onAnswer.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.onboarding.presentation.authentication.ListItemContent
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import e0.n0_2
import h1.g_2

internal class LazyGridContentFunction(
    private val viewModel: ViewState,
    private val onAnswer: Function1<Int, Unit>,
) :
    Function1<n0_2, Unit> {
    override fun invoke(it: n0_2) {
        val problemAnswersCount = viewModel.metadata.problem.answers.count()
        n0_2.f(it, problemAnswersCount, g_2(780254431, true, ListItemContent(1, viewModel, onAnswer)))
    }
}
