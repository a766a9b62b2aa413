/*
 * invoke unboxes its Number argument and calls get on the captured list, so an out-of-range index
 * throws; the result is always null.
 */
package com.cydario.chessboard.history;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HistoryItemGetter implements Function1 {
    final List items;

    public HistoryItemGetter(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
