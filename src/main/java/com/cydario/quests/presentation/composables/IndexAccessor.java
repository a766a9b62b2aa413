package com.cydario.quests.presentation.composables;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexAccessor implements Function1 {
    final ArrayList items;

    public IndexAccessor(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        // Reads the item at the index; no value is produced for it.
        this.items.get(position);
        return null;
    }
}
