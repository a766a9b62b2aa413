/*
 * Maps a position to block applied to the list item there. Unlike IndexedItemMapper, the index
 * itself is not passed on, and the constructor takes the list first.
 */
package com.cydario.video.presentation.browse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1 {
    final Function1 block;
    final List items;

    public ItemMapper(List items, Function1 block) {
        this.block = block;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        return this.block.invoke(this.items.get(position));
    }
}
