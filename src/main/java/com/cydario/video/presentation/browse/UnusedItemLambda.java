/*
 * Works like NullItemLambda: it reads the item at the index, discarding it, then returns null. An
 * index outside the list throws from List.get.
 */
package com.cydario.video.presentation.browse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UnusedItemLambda implements Function1 {
    final List items;

    public UnusedItemLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        this.items.get(((Number) index).intValue());
        return null;
    }
}
