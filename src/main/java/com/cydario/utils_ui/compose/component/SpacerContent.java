/*
 * Replays VerticalSpacer.Spacer with the captured modifier, size, ArrowDirection and color.
 * VerticalSpacer.Spacer registers an instance through scope.M whenever m0 returns a scope. The
 * changed word gets bit 0 set before a3_2.a. changed1 is handed back as Spacer's defaults word, so
 * the same default bits apply again on replay.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerContent implements Function2 {
    public final ArrowDirection $alignment;
    public final long $color;
    public final int $changed;
    public final int $changed1;
    public final Modifier $modifier;
    public final float $size;

    public SpacerContent(Modifier modifier, float size, ArrowDirection alignment, long color, int changed, int changed1) {
        this.$modifier = modifier;
        this.$size = size;
        this.$alignment = alignment;
        this.$color = color;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = a3_2.a(this.$changed | 1);
        int defaults = this.$changed1;
        VerticalSpacer.Spacer(this.$modifier, this.$size, this.$alignment, this.$color, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
