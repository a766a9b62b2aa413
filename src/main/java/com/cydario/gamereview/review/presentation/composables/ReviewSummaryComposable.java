/*
 * Wraps a player into a three-argument function that hands it to
 * GameReviewContentKt.playerSummaryContent.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.review.model.GameReviewPlayer;

public final class ReviewSummaryComposable implements fi.n_2 {
    public final GameReviewPlayer player;

    public ReviewSummaryComposable(GameReviewPlayer player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object $this$ScoreBar, Object $composer, Object $changed) {
        // The first argument must be a p.v_2 and the second a Composer; the third is not read.
        return GameReviewContentKt.playerSummaryContent(this.player, (p.v_2) $this$ScoreBar, (Composer) $composer);
    }
}
