/*
 * Turns a mapper over list elements into a mapper over list positions: invoke takes a Number
 * index, reads that element from items and returns what mapper gives for it.
 */
package com.cydario.lessons.presentation.home.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    final ItemKeyMapper mapper;
    final List items;

    public IndexedItemMapper(ItemKeyMapper mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexArg) {
        int intValue = ((Number) indexArg).intValue();
        // An index outside 0..size-1 makes List.get throw IndexOutOfBoundsException; a fractional
        // Number is truncated by intValue first.
        Object element = items.get(intValue);
        return mapper.invoke(element);
    }
}
