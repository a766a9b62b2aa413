/*
 * Restart callback that calls ConfettiKt.Confetti again with the captured modifier and
 * playConfetti value when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfettiLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $playConfetti;

    public ConfettiLambda(int $$changed, Modifier $modifier, boolean $playConfetti) {
        this.$modifier = $modifier;
        this.$playConfetti = $playConfetti;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Flags are rebuilt from the constant 1 through updateChangedFlags rather than from stored
        // caller flags.
        ConfettiKt.Confetti(RecomposeScopeImplKt.updateChangedFlags(1), $composer, $modifier, $playConfetti);
        return Unit.INSTANCE;
    }
}
