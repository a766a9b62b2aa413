/*
 * Delays the move classification label until Compose invokes it with a composer. It then forwards
 * the captured dirty and changed flags, the modifier and the classification to
 * GameReviewMovesRowKt.MoveClassificationLabelContent.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.jvm.functions.Function2;

public final class CountIndexLambda implements Function2 {
    public final Classification $classification;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$dirty;

    /**
     * The constructor takes dirty before changed, and invoke passes them in that same order;
     * swapping them at a call site would mix up the two flag sets.
     */
    public CountIndexLambda(int dirty, int changed, Modifier modifier, Classification classification) {
        this.$classification = classification;
        this.$$dirty = dirty;
        this.$$changed = changed;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return GameReviewMovesRowKt.MoveClassificationLabelContent(this.$$dirty, this.$$changed, composer, this.$modifier, this.$classification);
    }
}
