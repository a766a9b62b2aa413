/*
 * Orbit reducer that returns a copy of the captured review state with moveIndex as the fourth copy
 * argument and every other field taken from that same snapshot.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewMoveStateUpdater implements Function1<IntentContext<ReviewScreenState>, ReviewScreenState> {
    public final int moveIndex;
    public final ReviewScreenState.ReviewState state;

    public ReviewMoveStateUpdater(ReviewScreenState.ReviewState state, int moveIndex) {
        this.moveIndex = moveIndex;
        this.state = state;
    }

    @Override
    public final ReviewScreenState invoke(IntentContext<ReviewScreenState> obj) {
        // The context's current state is ignored, so any change made after this updater was built
        // is overwritten by the captured snapshot.
        ReviewScreenState.ReviewState s = this.state;
        return s.copy(s.getData(), s.getReview(), s.getSummary(), this.moveIndex, s.getFeedback(),
                s.getMovesWithClassifications(), s.getSummaryDisplay(), s.getCoach(), s.isAutoAdvancing(), s.isShowingBestMove());
    }
}
