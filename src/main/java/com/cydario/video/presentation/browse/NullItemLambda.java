/*
 * Fetches the item at the given index and discards it, so an out-of-range index still throws. It
 * then always returns null.
 */
package com.cydario.video.presentation.browse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullItemLambda implements Function1 {
    final List items;

    public NullItemLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        this.items.get(((Number) index).intValue());
        return null;
    }
}
