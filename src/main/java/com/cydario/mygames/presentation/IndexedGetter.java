/*
 * Function1 that reads the list element at the given numeric index but discards it and always
 * returns null.
 */
package com.cydario.mygames.presentation;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedGetter implements Function1 {
    final List receiver;

    public IndexedGetter(List list) {
        this.receiver = list;
    }

    @Override
    public final Object invoke(Object p1) {
        // An index outside the list throws IndexOutOfBoundsException.
        this.receiver.get(((Number) p1).intValue());
        return null;
    }
}
