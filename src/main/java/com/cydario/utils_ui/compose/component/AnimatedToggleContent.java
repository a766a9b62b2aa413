/*
 * Stores the arguments of a LottieToggle.Toggle call and runs that call again when invoked with a
 * Composer. LottieToggle.Toggle registers an instance of this class through scope.M at its end.
 * The replay passes a3_2.a(1) as the flags argument, built from the constant 1 and not from any
 * stored field.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class AnimatedToggleContent implements Function2 {
    public final int $contentRes;
    public final Modifier $modifier;
    public final IntRange $range;
    public final boolean $value;

    public AnimatedToggleContent(Modifier modifier, int contentRes, boolean value, IntRange range, int changed) {
        this.$modifier = modifier;
        this.$contentRes = contentRes;
        this.$value = value;
        this.$range = range;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        LottieToggle.Toggle(this.$modifier, this.$contentRes, this.$value, this.$range, composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
