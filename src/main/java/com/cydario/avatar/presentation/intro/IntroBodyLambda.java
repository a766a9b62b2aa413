/*
 * Stores a modifier and an int flag and replays them, with the composer from each invoke, into
 * IntroComposablesKt.introBodyWithDefaults, returning that call's result.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.jvm.functions.Function2;

public final class IntroBodyLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;

    public IntroBodyLambda(androidx.compose.ui.d_2 modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is taken from the call; the Integer argument is unboxed and discarded.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        return IntroComposablesKt.introBodyWithDefaults(this.$$changed, composer, this.$modifier);
    }
}
