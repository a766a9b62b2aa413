/*
 * Holds a click callback and a dirty bit mask so that GuestPuzzlesScreenKt.SolvePuzzlesButton can
 * be called again through the Function2 interface.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestCardSecondLambda implements Function2 {
    public final Function0 $onClick;
    public final int $$dirty;

    public GuestCardSecondLambda(Function0 onClick, int dirty) {
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return GuestPuzzlesScreenKt.SolvePuzzlesButton(this.$$dirty, (Composer) composer, this.$onClick);
    }
}
