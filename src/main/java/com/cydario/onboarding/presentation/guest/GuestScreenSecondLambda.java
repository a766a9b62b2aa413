/*
 * Implements the four-argument fi.o_2 by forwarding the three stored callbacks to
 * GuestScreenKt.GuestScrollableColumn. targetState is not passed on; scope must be a b0.q_2 and
 * changed an Integer, or the casts throw.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class GuestScreenSecondLambda implements fi.o_2 {
    public final Function0 $onFirstClick;
    public final Function0 $onSecondClick;
    public final Function0 $onThirdClick;

    public GuestScreenSecondLambda(Function0 onFirstClick, Function0 onSecondClick, Function0 onThirdClick) {
        this.$onFirstClick = onFirstClick;
        this.$onSecondClick = onSecondClick;
        this.$onThirdClick = onThirdClick;
    }

    @Override
    public final Object c(Object scope, Object targetState, Object composer, Object changed) {
        return GuestScreenKt.GuestScrollableColumn(this.$onFirstClick, this.$onSecondClick, this.$onThirdClick, (b0.q_2) scope, (Composer) composer, (Integer) changed);
    }
}
