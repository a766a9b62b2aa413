/*
 * Holds the move list, the truncated flag and two flag ints until Compose invokes it. It then
 * calls GameReviewMovesRowKt.MovesListContent with dirty, changed, the composer, the moves and the
 * truncated flag, and returns the result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListRowLambda implements Function2 {
    public final int $$changed;
    public final int $$dirty;
    public final List $moves;
    public final boolean $truncated;

    public ListRowLambda(int dirty, int changed, List moves, boolean truncated) {
        this.$$dirty = dirty;
        this.$$changed = changed;
        this.$moves = moves;
        this.$truncated = truncated;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return GameReviewMovesRowKt.MovesListContent(this.$$dirty, this.$$changed, composer, this.$moves, this.$truncated);
    }
}
