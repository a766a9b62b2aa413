package com.cydario.upgrade.parentalgate;

import kotlin.jvm.functions.Function1;

/**
 * Moves to DisplayingCorrectAnswer.
 */
public final class ParentalGateAnswerReducer implements Function1 {
    public final ParentalGateViewModel.ViewState.DisplayingProblem $state;
    public final int $index;

    public ParentalGateAnswerReducer(ParentalGateViewModel.ViewState.DisplayingProblem displayingProblem, int index) {
        this.$state = displayingProblem;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intentContext) {
        // $index is passed to withCorrectAnswers together with the current metadata.
        return new ParentalGateViewModel.ViewState.DisplayingCorrectAnswer(ParentalGateViewModel.ProblemMetadata.withCorrectAnswers(this.$state.getMetadata(), this.$index));
    }
}
