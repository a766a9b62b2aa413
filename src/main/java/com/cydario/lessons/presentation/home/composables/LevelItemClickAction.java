/*
 * Zero-argument click handler that, when run, reads the level from the captured display item,
 * passes it to onSelect and returns Unit.
 */
package com.cydario.lessons.presentation.home.composables;

import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem;
import com.cydario.utils.user.LevelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class LevelItemClickAction implements Function0 {
    final Function1<LevelItem, Unit> onSelect;
    final LevelPreviewDisplayItem item;

    LevelItemClickAction(Function1<? super LevelItem, Unit> onSelect, LevelPreviewDisplayItem item) {
        // The cast only narrows the generic type, and because of erasure it makes no check at
        // runtime.
        this.onSelect = (Function1<LevelItem, Unit>) onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The level is fetched when the click happens rather than when the handler is built.
        LevelItem level = item.getLevel();
        onSelect.invoke(level);
        return Unit.INSTANCE;
    }
}
