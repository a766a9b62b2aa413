/*
 * Turns a position into a SectionKeyFunction result for that position and the list item there; for
 * example, index 2 calls block(2, items.get(2)). An index outside the list fails in List.get.
 */
package com.cydario.video.presentation.browse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    final SectionKeyFunction block;
    final List items;

    public IndexedItemMapper(SectionKeyFunction block, List items) {
        this.block = block;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        int intValue = ((Number) index).intValue();
        return this.block.invoke(Integer.valueOf(intValue), this.items.get(intValue));
    }
}
