/*
 * Captures a modifier and an int flag so that each invoke with a composer re-runs
 * IntroComposablesKt.avatarSectionWithDefaults with those same values and returns its result.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.jvm.functions.Function2;

public final class AvatarSectionLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;

    public AvatarSectionLambda(androidx.compose.ui.d_2 modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException on unboxing, even though its value is
        // never used.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        return IntroComposablesKt.avatarSectionWithDefaults(this.$$changed, composer, this.$modifier);
    }
}
