/*
 * Adapts an index-only callback to a WorldNameSelector that expects both the index and the item at
 * that position in the captured list.
 */
package com.cydario.puzzles.presentation.worldmap;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemClickHandler implements Function1 {
    final WorldNameSelector $clickHandler;
    final List $items;

    public IndexedItemClickHandler(WorldNameSelector worldNameSelector, List list) {
        this.$clickHandler = worldNameSelector;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        Integer index = intValue;
        // The index must lie in 0 until the list size, or List.get throws.
        return this.$clickHandler.invoke(index, this.$items.get(intValue));
    }
}
