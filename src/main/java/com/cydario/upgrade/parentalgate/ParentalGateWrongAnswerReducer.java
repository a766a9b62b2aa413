package com.cydario.upgrade.parentalgate;

import kotlin.jvm.functions.Function1;

/**
 * Moves to DisplayingWrongAnswer.
 */
public final class ParentalGateWrongAnswerReducer implements Function1 {
    public final ParentalGateViewModel.ViewState.DisplayingProblem $state;
    public final int $index;

    public ParentalGateWrongAnswerReducer(ParentalGateViewModel.ViewState.DisplayingProblem displayingProblem, int index) {
        this.$state = displayingProblem;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intentContext) {
        // A wrong pick passes 0 to withCorrectAnswers; $index is kept on the new state.
        return new ParentalGateViewModel.ViewState.DisplayingWrongAnswer(ParentalGateViewModel.ProblemMetadata.withCorrectAnswers(this.$state.getMetadata(), 0), this.$index);
    }
}
