/*
 * Produces a DisplayingProblem state for a newly supplied problem while carrying over the
 * correct-answer count of the previous state.
 */
package com.cydario.upgrade.parentalgate;

import kotlin.jvm.functions.Function1;

public final class ParentalGateInitialStateReducer implements Function1 {
    public final MathProblem $problem;
    public final ParentalGateViewModel.ViewState $state;

    public ParentalGateInitialStateReducer(MathProblem mathProblem, ParentalGateViewModel.ViewState viewState) {
        this.$problem = mathProblem;
        this.$state = viewState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intentContext) {
        // The count comes from the old state, so it survives the switch to a new problem; a count
        // of 2 stays 2 alongside the new problem.
        int correctAnswers = this.$state.getMetadata().getCorrectAnswers();
        MathProblem mathProblem = this.$problem;
        ParentalGateViewModel.Metadata problemMetadata = new ParentalGateViewModel.Metadata(mathProblem, correctAnswers);
        return new ParentalGateViewModel.ViewState.DisplayingProblem(problemMetadata);
    }
}
