/*
 * Implements the four-argument fi.o_2 by forwarding the two stored callbacks to
 * GuestPuzzlesScreenKt.GuestScrollableColumn. targetState is not passed on, and the scope and
 * changed casts throw on any other type.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class GuestScreenThirdLambda implements fi.o_2 {
    public final Function0 $onFirstClick;
    public final Function0 $onSecondClick;

    public GuestScreenThirdLambda(Function0 onFirstClick, Function0 onSecondClick) {
        this.$onFirstClick = onFirstClick;
        this.$onSecondClick = onSecondClick;
    }

    @Override
    public final Object c(Object scope, Object targetState, Object composer, Object changed) {
        return GuestPuzzlesScreenKt.GuestScrollableColumn(this.$onFirstClick, this.$onSecondClick, (b0.q_2) scope, (Composer) composer, (Integer) changed);
    }
}
