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
        // A wrong pick sets the correct-answer count to 0; $index is kept on the new state.
        return new ParentalGateViewModel.ViewState.DisplayingWrongAnswer(new ParentalGateViewModel.Metadata(this.$state.getMetadata().getProblem(), 0), this.$index);
    }
}
