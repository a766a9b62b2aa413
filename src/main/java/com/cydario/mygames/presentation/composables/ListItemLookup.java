/*
 * Takes a numeric index, reads that element of the held list and returns null; a non-Number
 * argument throws ClassCastException, and an out-of-range index throws IndexOutOfBoundsException.
 */
package com.cydario.mygames.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLookup implements Function1 {
    final List val$items;

    public ListItemLookup(List list) {
        this.val$items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int index = ((Number) p1).intValue();
        this.val$items.get(index);
        return null;
    }
}
