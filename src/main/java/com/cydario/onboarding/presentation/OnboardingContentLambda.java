/*
 * A Function2 that composes OnboardingContentKt.OnboardingScaffold from the captured modifier, two
 * ints, a float and the fi.n_2 and fi.o_2 values, and returns Unit. The integer argument of invoke
 * is read and discarded, so only the captured values reach the call.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 arg$modifier;
    public final int arg$changed1;
    public final int arg$steps;
    public final float arg$height;
    public final fi.n_2 arg$state;
    public final fi.o_2 arg$onChange;
    public final int arg$changed;
    public final int arg$changed2;

    public OnboardingContentLambda(androidx.compose.ui.d_2 modifier, int i, int i2, float f, fi.n_2 function3, fi.o_2 function, int i3, int i4) {
        this.arg$modifier = modifier;
        this.arg$changed1 = i;
        this.arg$steps = i2;
        this.arg$height = f;
        this.arg$state = function3;
        this.arg$onChange = function;
        this.arg$changed = i3;
        this.arg$changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Composer sits between the content arguments and the two trailing ints. arg$changed
        // gets bit 0 forced on (0 becomes 1, 4 becomes 5), while arg$changed2 passes unchanged.
        OnboardingContentKt.OnboardingScaffold(this.arg$modifier, this.arg$changed1, this.arg$steps, this.arg$height, this.arg$state, this.arg$onChange, foo, a3_2.a(this.arg$changed | 1), this.arg$changed2);
        return Unit.INSTANCE;
    }
}
