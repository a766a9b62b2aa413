/*
 * Adapts GuestScreenKt.PassAndPlayButton to a two-argument Function2 by holding the click callback
 * and a dirty bit mask taken at construction.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestCardLambda implements Function2 {
    public final Function0 $onClick;
    public final int $$dirty;

    public GuestCardLambda(Function0 onClick, int dirty) {
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return GuestScreenKt.PassAndPlayButton(this.$$dirty, (Composer) composer, this.$onClick);
    }
}
