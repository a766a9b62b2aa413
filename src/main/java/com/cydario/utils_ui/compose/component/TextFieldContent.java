/*
 * Replays CheckboxKt.CheckboxWithText with a captured label, an enabled flag, a Function1 callback
 * and a style modifier. It also passes a second boolean, two long values, and the changed and
 * defaults words. invoke takes the Composer from its first argument and only casts the second to
 * Integer.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final long $colorA;
    public final boolean $colorB;
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final String $label;
    public final Function1 $onClick;
    public final Modifier $style;
    public final long $text;

    public TextFieldContent(String label, boolean enabled, Function1 onClick, Modifier style, boolean colorB, long colorA, long text, int changed, int defaults) {
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$style = style;
        this.$colorB = colorB;
        this.$colorA = colorA;
        this.$text = text;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on; for example, a captured 0 reaches a3_2.a as 1.
        int updatedChanged = a3_2.a(this.$$changed | 1);
        int defaults = this.$$default;
        // The long fields go in constructor order, $colorA before $text, right after $colorB.
        CheckboxKt.CheckboxWithText(this.$label, this.$enabled, this.$onClick, this.$style, this.$colorB, this.$colorA, this.$text, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
