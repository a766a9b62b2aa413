/*
 * Orbit reducer that applies a captured load result through the view model, and only while the
 * screen is still loading.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.LoadState;
import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewPendingStateResolver implements Function1<IntentContext<ReviewScreenState>, ReviewScreenState> {
    public final GameReviewViewModel viewModel;
    public final LoadState loadState;

    /**
     * Both references are kept until invoke and are used only if the state at that time is a
     * LoadingState.
     */
    public ReviewPendingStateResolver(GameReviewViewModel gameReviewViewModel, LoadState loadState) {
        this.viewModel = gameReviewViewModel;
        this.loadState = loadState;
    }

    @Override
    public final ReviewScreenState invoke(IntentContext<ReviewScreenState> obj) {
        ReviewScreenState screenState = obj.getState();
        // Any other state passes through unchanged, so a load result that arrives after loading
        // has ended has no effect.
        if (screenState instanceof ReviewScreenState.LoadingState) {
            ReviewScreenState.LoadingState loadingState = (ReviewScreenState.LoadingState) screenState;
            screenState = this.viewModel.applyLoadState(loadingState, this.loadState);
        }
        return screenState;
    }
}
