/*
 * Captures a drawable resource id, a modifier and an int flag and passes them with the composer to
 * IntroComposablesKt.drawableIconWithDefaults on every invoke.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.jvm.functions.Function2;

public final class DrawableIconLambda implements Function2 {
    public final int $$changed1;
    public final int $drawableRes;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * The changed argument is stored in $$changed1, which is this class's only flag field.
     */
    public DrawableIconLambda(int drawableRes, int changed, androidx.compose.ui.d_2 modifier) {
        this.$drawableRes = drawableRes;
        this.$modifier = modifier;
        this.$$changed1 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        return IntroComposablesKt.drawableIconWithDefaults(this.$drawableRes, this.$$changed1, composer, this.$modifier);
    }
}
