/*
 * Takes a numeric index, reads that element of the captured list and throws it away, always
 * returning null. An index outside the list throws IndexOutOfBoundsException.
 */
package com.cydario.video.presentation.browse.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexGetter implements Function1 {
    final List $items;

    public ListIndexGetter(List list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.$items.get(index);
        return null;
    }
}
