/*
 * Turns a list position into an item call: invoke unboxes the index, fetches that element, casts
 * it to a kotlin.Pair and passes the index and the pair to IndexKeyPassthrough, returning its
 * result.
 */
package com.cydario.gamereview.review.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemLambda implements Function1 {
    final IndexKeyPassthrough $indexKey;
    final List $items;

    public IndexedItemLambda(IndexKeyPassthrough indexKey, List items) {
        this.$indexKey = indexKey;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object index) {
        int intValue = ((Number) index).intValue();
        // An element that is not a Pair throws ClassCastException, and an out-of-range index fails
        // inside List.get.
        return this.$indexKey.invoke(Integer.valueOf(intValue), (kotlin.Pair) this.$items.get(intValue));
    }
}
