/*
 * Reads the held list at a numeric index argument; invoke then returns null.
 */
package com.cydario.chessboard.settings;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListGetLambda implements Function1<Object, Object> {
    final List items;

    public ListGetLambda(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        // An out-of-range index throws IndexOutOfBoundsException.
        this.items.get(index);
        return null;
    }
}
