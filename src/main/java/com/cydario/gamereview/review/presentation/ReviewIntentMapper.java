/*
 * Function1 that dispatches by the kind fixed at construction: it builds a review state from a
 * view model, rebuilds a result screen state around a new request, or wraps a captured q0.c_2.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.GameReviewRequest;
import com.cydario.result.ResultScreen;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewIntentMapper implements Function1 {
    public final int kind;
    public final Object captured;

    public ReviewIntentMapper(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                GameReviewViewModel viewModel = (GameReviewViewModel) this.captured;
                // The argument is ignored; the state comes from the view model's saved input and
                // the current value of its source.
                return GameReviewViewModel.StateFactory.create(GameReviewViewModel.savedInputOf(viewModel), GameReviewViewModel.sourceOf(viewModel).current());
            case 1:
                GameReviewRequest request = (GameReviewRequest) this.captured;
                IntentContext context = (IntentContext) arg;
                // Keeps the selection and options of the current state, puts in the captured
                // request, and passes the constant last argument as is.
                return new ResultScreen.State(request, ((ResultScreen.State) context.getState()).getSelection(),
                        ((ResultScreen.State) context.getState()).getOptions(), 78);
            default:
                return new q0.g_2((q0.c_2) this.captured);
        }
    }
}
