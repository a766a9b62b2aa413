/*
 * Turns a displayed problem into the correct-answer view state: invoke ignores its argument and
 * builds DisplayingCorrectAnswer from the captured DisplayingProblem's problem.
 */
package com.cydario.upgrade.parentalgate;

import kotlin.jvm.functions.Function1;

public final class ParentalGateAnswerReducer implements Function1 {
    public final ParentalGateViewModel.ViewState.DisplayingProblem $state;
    public final int $index;

    public ParentalGateAnswerReducer(ParentalGateViewModel.ViewState.DisplayingProblem displayingProblem, int index) {
        this.$state = displayingProblem;
        this.$index = index;
    }

    /**
     * Each call builds a new state object and leaves the captured state unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intentContext) {
        // $index becomes the correct-answer count, with the current metadata's problem.
        return new ParentalGateViewModel.ViewState.DisplayingCorrectAnswer(new ParentalGateViewModel.Metadata(this.$state.getMetadata().getProblem(), this.$index));
    }
}
