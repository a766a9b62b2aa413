/*
 * Replays MenuComponents.Menu with a captured modifier, a title, a list of item strings, an
 * initial selection index and a selection callback. invoke takes the Composer from its first
 * argument and only casts the second to Integer. The constructor accepts a changed word but does
 * not store it, and the flag argument given to Menu is always a3_2.a(1).
 */
package com.cydario.utils_ui.compose.component;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final int $initialSelection;
    public final List<String> $items;
    public final Function1 $onSelect;
    public final Modifier $style;
    public final String $title;

    public ListContent(Modifier style, String title, List items, int initialSelection, Function1 onSelect, int changed) {
        this.$style = style;
        this.$title = title;
        this.$items = items;
        this.$initialSelection = initialSelection;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        MenuComponents.Menu(this.$style, this.$title, this.$items, this.$initialSelection, this.$onSelect, composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
