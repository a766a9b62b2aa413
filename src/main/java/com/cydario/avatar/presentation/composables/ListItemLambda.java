/*
 * Looks up the list element at the given index and returns null whatever the element is. List.get
 * still throws IndexOutOfBoundsException for an index outside the list.
 */
package com.cydario.avatar.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLambda implements Function1 {
    final List items;

    public ListItemLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
