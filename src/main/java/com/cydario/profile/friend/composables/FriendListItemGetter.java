package com.cydario.profile.friend.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Looks up the list item at the given index and returns null.
 */
public final class FriendListItemGetter implements Function1 {
    final List items;

    public FriendListItemGetter(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        // The index must be from 0 to size - 1. An out-of-range index throws
        // IndexOutOfBoundsException.
        this.items.get(index);
        return null;
    }
}
