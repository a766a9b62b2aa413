/*
 * Maps a list position to null after reading items at that position, so an out-of-range index
 * still throws IndexOutOfBoundsException from List.get.
 */
package com.cydario.lessons.presentation.home.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemNullMapper implements Function1 {
    final List items;

    public ListItemNullMapper(List items) {
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexArg) {
        int index = ((Number) indexArg).intValue();
        items.get(index);
        return null;
    }
}
