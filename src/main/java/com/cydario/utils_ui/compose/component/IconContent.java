/*
 * Replays BackButtonComponents.ArrowBackButton with the captured style modifier and a11y callback.
 * In that call the flag word comes first and the Composer second.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public final int $$changed;
    public final Function0 $a11y;
    public final Modifier $style;

    public IconContent(int changed, Modifier style, Function0 a11y) {
        this.$style = style;
        this.$a11y = a11y;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The captured changed word gets bit 0 set before a3_2.a; for example, 0 becomes 1.
        BackButtonComponents.ArrowBackButton(a3_2.a(this.$$changed | 1), composer, this.$style, this.$a11y);
        return Unit.INSTANCE;
    }
}
