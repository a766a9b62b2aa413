/*
 * Holds summary metadata, two players, a modifier and a float so that
 * GameReviewMovesRowKt.ReviewSummaryPanel can be called again with the composer passed to invoke.
 * invoke returns Unit and reads only its first argument, which must be a Composer.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.gamereview.review.model.GameReviewPlayer;
import com.cydario.gamereview.review.model.GameReviewSummaryMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewSummaryPanelComposable implements Function2 {
    public final GameReviewSummaryMetadata metadata;
    public final GameReviewPlayer firstPlayer;
    public final GameReviewPlayer secondPlayer;
    public final Modifier modifier;
    public final float value;

    public ReviewSummaryPanelComposable(GameReviewSummaryMetadata metadata, GameReviewPlayer firstPlayer, GameReviewPlayer secondPlayer, Modifier modifier, float value, int changed) {
        this.metadata = metadata;
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The flags come from a3_2.a with a fixed argument of 1 on each call, so no value from
        // construction affects them.
        int updatedFlags = a3_2.a(1);
        GameReviewMovesRowKt.ReviewSummaryPanel(this.metadata, this.firstPlayer, this.secondPlayer, this.modifier, this.value, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
