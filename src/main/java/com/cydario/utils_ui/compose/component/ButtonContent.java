/*
 * Replays a BackButtonComponents.BackButton call with the style modifier, color, click callback
 * and the two flag words captured at construction. invoke takes the Composer from its first
 * argument and only casts the second to Integer.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final long $color;
    public final int $$changed;
    public final int $$default;
    public final Function0 $onClick;
    public final Modifier $style;

    public ButtonContent(Modifier style, long color, Function0 onClick, int changed, int defaults) {
        this.$style = style;
        this.$color = color;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the captured changed word is set before a3_2.a; for example, 0x10 becomes 0x11.
        // The $$default word is passed through exactly as captured.
        int updatedChanged = a3_2.a(this.$$changed | 1);
        int defaults = this.$$default;
        BackButtonComponents.BackButton(this.$style, this.$color, this.$onClick, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
