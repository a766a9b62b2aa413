/*
 * Replays RiveAnimationComponents.RiveAnimationWithDefaults with arguments captured at
 * construction. These are an int, a style modifier, a boolean, the Rive Loop, Fit and Alignment
 * values, a Function1 and two flag words. invoke takes the Composer from its first argument and
 * only casts the second to Integer.
 */
package com.cydario.utils_ui.compose.component;

import app.rive.runtime.kotlin.core.Alignment;
import app.rive.runtime.kotlin.core.Fit;
import app.rive.runtime.kotlin.core.Loop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RiveAnimationContent implements Function2 {
    public final Alignment $align;
    public final int $$changed;
    public final int $$default;
    public final Function1 $animation;
    public final Fit $fit;
    public final int $intents;
    public final Loop $revert;
    public final boolean $state;
    public final Modifier $style;

    public RiveAnimationContent(int intents, Modifier style, boolean state, Loop revert, Fit fit, Alignment align, Function1 animation, int changed, int defaults) {
        this.$intents = intents;
        this.$style = style;
        this.$state = state;
        this.$revert = revert;
        this.$fit = fit;
        this.$align = align;
        this.$animation = animation;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the captured changed word is set before a3_2.a, so a captured 0x30 goes in as
        // 0x31. $$default is passed unchanged as the final argument.
        int updatedChanged = a3_2.a(this.$$changed | 1);
        RiveAnimationComponents.RiveAnimationWithDefaults(this.$intents, this.$style, this.$state, this.$revert, this.$fit, this.$align, this.$animation, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
