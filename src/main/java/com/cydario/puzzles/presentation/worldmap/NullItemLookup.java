/*
 * Maps an index to null after reading that position from the captured list, so an index outside
 * the list still fails through List.get.
 */
package com.cydario.puzzles.presentation.worldmap;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullItemLookup implements Function1 {
    final List $items;

    public NullItemLookup(List list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.$items.get(index);
        return null;
    }
}
