/*
 * Holds the three click callbacks and a dirty mask, so that GuestScreenKt.GuestLayout can be
 * called again through Function2. invoke casts its first argument to Composer and forwards $$dirty
 * in place of its own second argument, with the callbacks in their stored order.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestScreenFirstLambda implements Function2 {
    public final Function0 $onFirstClick;
    public final Function0 $onSecondClick;
    public final Function0 $onThirdClick;
    public final int $$dirty;

    public GuestScreenFirstLambda(Function0 onFirstClick, Function0 onSecondClick, Function0 onThirdClick, int dirty) {
        this.$onFirstClick = onFirstClick;
        this.$onSecondClick = onSecondClick;
        this.$onThirdClick = onThirdClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return GuestScreenKt.GuestLayout(this.$$dirty, (Composer) composer, this.$onFirstClick, this.$onSecondClick, this.$onThirdClick);
    }
}
