package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;

public final class ReviewMoveStateUpdater implements Function1 {
    public final int moveIndex;
    public final ReviewScreenState.ReviewState state;

    public ReviewMoveStateUpdater(ReviewScreenState.ReviewState state, int moveIndex) {
        this.moveIndex = moveIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is ignored; the result derives from the state captured at construction, so
        // later state changes are not seen.
        return ReviewScreenState.ReviewState.copy$default(this.state, this.moveIndex, null, null, false, false, 247);
    }
}
