/*
 * Keeps the review screen state, an event callback and change flags, and replays the review panel
 * through GameReviewScreenKt.recomposeReviewPanel with the composer from invoke.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewPanelComposable implements Function2 {
    public final ReviewScreenState state;
    public final Function1 onEvent;
    public final int changed;

    public ReviewPanelComposable(ReviewScreenState state, Function1 onEvent, int changed) {
        this.state = state;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The state and callback are passed as they were captured, so a replay sees the state held
        // at construction time.
        return GameReviewScreenKt.recomposeReviewPanel(this.changed, (Composer) $composer, this.state, this.onEvent);
    }
}
