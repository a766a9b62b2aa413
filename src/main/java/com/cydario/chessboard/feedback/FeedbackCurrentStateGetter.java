/*
 * Reads o() from the stored x1_2 on every invoke, so callers get its value at call time, not at
 * construction.
 */
package com.cydario.chessboard.feedback;

import kotlin.jvm.functions.Function0;

import q.x1_2;

public final class FeedbackCurrentStateGetter implements Function0 {
    final x1_2 viewModel;

    public FeedbackCurrentStateGetter(x1_2 transition) {
        this.viewModel = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewModel.o();
    }
}
