/*
 * Replays MenuComponents.MenuHeaderDelegate with the captured toggle, modifier, style, actions
 * string and both flag words. Unlike the other replay classes here, it does not change the changed
 * word and does not return Unit itself. invoke returns whatever MenuHeaderDelegate returns, and
 * the second argument is only cast to Integer.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ItemContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $actions;
    public final Modifier $els;
    public final kb.b1_2 $style;
    public final kb.a1_2 $toggle;

    public ItemContent(kb.a1_2 toggle, Modifier els, kb.b1_2 style, String actions, int changed, int defaults) {
        this.$toggle = toggle;
        this.$els = els;
        this.$style = style;
        this.$actions = actions;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        return MenuComponents.MenuHeaderDelegate(this.$$changed, this.$$default, composer, this.$els, this.$actions, this.$toggle, this.$style);
    }
}
