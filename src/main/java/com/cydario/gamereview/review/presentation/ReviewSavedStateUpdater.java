/*
 * Function1 that dispatches by the kind fixed at construction: it closes a captured review state,
 * forwards the argument to a saved-state decorator, or stores the argument into a captured y1_2
 * and returns Unit.
 */
package com.cydario.gamereview.review.presentation;

import androidx.compose.runtime.y1_2;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.viewmodel.SavedStateContainerDecorator;

public final class ReviewSavedStateUpdater implements Function1 {
    public final int kind;
    public final Object captured;

    public ReviewSavedStateUpdater(int i, Object state) {
        this.kind = i;
        this.captured = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                ReviewScreenState.ReviewState reviewState = (ReviewScreenState.ReviewState) this.captured;
                // The argument is ignored here; copy$default gets Mode.Closed and a fixed mask
                // that selects which arguments apply.
                result = ReviewScreenState.ReviewState.copy$default(reviewState, 0, ReviewScreenState.Mode.Closed.INSTANCE, null, false, false, 959);
                break;
            case 1:
                // Passes the decorator and the raw argument to SavedStateContainerDecorator.a and
                // returns that result unchanged.
                result = SavedStateContainerDecorator.a((SavedStateContainerDecorator) this.captured, obj);
                break;
            default:
                ((y1_2) this.captured).setValue(obj);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
