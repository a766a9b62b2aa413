/*
 * Reads the move at the given index and returns null whatever that move is; only an invalid index,
 * which fails inside List.get, changes the outcome.
 */
package com.cydario.gamereview.review.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemLookupLambda implements Function1 {
    final List $moves;

    public ItemLookupLambda(List moves) {
        this.$moves = moves;
    }

    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        this.$moves.get(position);
        return null;
    }
}
