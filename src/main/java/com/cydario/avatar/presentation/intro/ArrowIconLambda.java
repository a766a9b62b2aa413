/*
 * A Function2 that keeps two int flags, a modifier and an enabled flag from construction and
 * passes them, with the composer, to IntroComposablesKt.arrowIconWithDefaults on every invoke.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.jvm.functions.Function2;

public final class ArrowIconLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $enabled;
    public final androidx.compose.ui.d_2 $modifier;

    public ArrowIconLambda(int changed, int changed1, androidx.compose.ui.d_2 modifier, boolean enabled) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; it is unboxed but its value is never
        // passed on, only the composer and the captured fields are.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        return IntroComposablesKt.arrowIconWithDefaults(this.$$changed, this.$$changed1, composer, this.$modifier, this.$enabled);
    }
}
