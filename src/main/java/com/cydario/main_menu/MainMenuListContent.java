/*
 * Function2 adapter that forwards flags, the composer, modifier, items and onItemClick to
 * MainMenuComposables.MainMenuListContent and returns its result. The changed argument is only
 * unboxed, so its value has no effect, but a non-Integer throws ClassCastException.
 */
package com.cydario.main_menu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainMenuListContent implements Function2 {
    public final d_2 modifier;
    public final List items;
    public final Function1 onItemClick;
    public final int flags;

    public MainMenuListContent(d_2 modifier, List items, Function1 onItemClick, int flags) {
        this.modifier = modifier;
        this.items = items;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return MainMenuComposables.MainMenuListContent(this.flags, composer, this.modifier, this.items, this.onItemClick);
    }
}
