/*
 * Stores one call to SelectionListKt.showSelectableList, with its item list, selected index,
 * modifier, spacing, selection set and change callback. It replays that call when invoked with a
 * composer as first argument and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipGroupLambda implements Function2 {
    /**
     * The list and the set are held by reference, so changes made to them elsewhere after
     * construction are seen on the next replay.
     */
    public final ArrayList items;
    public final int selectedIndex;
    public final androidx.compose.ui.d_2 modifier;
    public final float spacing;
    public final Set selection;
    public final Function1 onSelectionChange;
    public final int changed;

    public ChipGroupLambda(final ArrayList items, final int selectedIndex, final androidx.compose.ui.d_2 modifier, final float spacing, final Set selection, final Function1 onSelectionChange, final int changed) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.spacing = spacing;
        this.selection = selection;
        this.onSelectionChange = onSelectionChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Only one flags word is captured here; its bit 0 is set before conversion, so a stored 0
        // is sent as a3_2.a(1).
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 0x1);
        SelectionListKt.showSelectableList(this.items, this.selectedIndex, this.modifier, this.spacing, this.selection, this.onSelectionChange, composer, moreFlags);
        return Unit.INSTANCE;
    }
}
