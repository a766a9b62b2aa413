/*
 * Zero-argument click action that captures a list index. When invoked it passes the index boxed as
 * an Integer to onSelect and returns Unit; LessonListContent remembers one per row.
 */
package com.cydario.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onSelect;
    public final int index;

    public ItemClickAction(int index, Function1 onSelect) {
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Integer value = index;
        onSelect.invoke(value);
        return Unit.INSTANCE;
    }
}
