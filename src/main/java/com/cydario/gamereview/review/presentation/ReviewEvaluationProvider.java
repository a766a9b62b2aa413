/*
 * Function1 that ignores its argument's value and returns the index of the captured move-selection
 * event.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewEvent;

import kotlin.jvm.functions.Function1;

public final class ReviewEvaluationProvider implements Function1 {
    public final ReviewEvent event;

    public ReviewEvaluationProvider(ReviewEvent reviewEventOnMoveSelected) {
        this.event = reviewEventOnMoveSelected;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        // Unboxing throws NullPointerException on a null argument, even though the number is
        // discarded.
        num.intValue();
        // Throws ClassCastException unless the captured event is an OnMoveSelected.
        ReviewEvent.OnMoveSelected onMoveSelected = (ReviewEvent.OnMoveSelected) this.event;
        return onMoveSelected.getIndex();
    }
}
