/*
 * Looks up the element at the given Number index of the stored list, discards it and returns null;
 * an out-of-range index throws from get.
 */
package com.cydario.avatar.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLookup implements Function1 {
    final List items;

    public ListItemLookup(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object index) {
        this.items.get(((Number) index).intValue());
        return null;
    }
}
