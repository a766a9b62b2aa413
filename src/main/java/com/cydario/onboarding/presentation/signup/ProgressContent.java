/*
 * Holds the arguments for one SignupContentKt.UserTypeIconUpdate call and replays them in invoke,
 * returning that call's result unchanged. The constructor's buttonScope argument is stored in
 * weight, and the int modifier and float count are kept as given. In the call, the composer sits
 * between changedFlags and weight, so the argument order differs from the field order.
 */
package com.cydario.onboarding.presentation.signup;

import androidx.compose.runtime.n_2;

import kotlin.jvm.functions.Function2;

public final class ProgressContent implements Function2 {
    public final int changedFlags;
    public final float count;
    public final int modifier;
    public final b0.j_2 weight;

    public ProgressContent(b0.j_2 buttonScope,
                           int modifier,
                           float count,
                           int changedFlags) {
        this.weight = buttonScope;
        this.modifier = modifier;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).intValue();
        return SignupContentKt.UserTypeIconUpdate(this.count,
            this.modifier,
            this.changedFlags,
            composer,
            this.weight);
    }
}
