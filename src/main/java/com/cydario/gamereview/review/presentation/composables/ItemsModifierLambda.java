/*
 * Postpones the truncated moves list until Compose invokes it. It then passes the captured flags,
 * the composer, the modifier, the item list and the truncated flag to
 * GameReviewMovesRowKt.MovesTruncatedListContent and returns its result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ItemsModifierLambda implements Function2 {
    public final List $items;
    public final Modifier $modifier;
    public final boolean $truncated;
    public final int $$changed$iv$iv;

    public ItemsModifierLambda(List items, Modifier modifier, boolean truncated, int changed) {
        this.$items = items;
        this.$modifier = modifier;
        this.$truncated = truncated;
        this.$$changed$iv$iv = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The composer goes second, after the flags and before the modifier, which follows
        // MovesTruncatedListContent's parameter order rather than the constructor's.
        return GameReviewMovesRowKt.MovesTruncatedListContent(this.$$changed$iv$iv, composer, this.$modifier, this.$items, this.$truncated);
    }
}
