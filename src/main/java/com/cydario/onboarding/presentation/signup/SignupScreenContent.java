/*
 * Holds the arguments for one SignupContentKt.SignupScreenMemo call and makes it when invoked,
 * returning that call's result. The arguments are reordered: kind and changedFlags go first, then
 * the composer passed in, then onBack and onSelect. The second invoke argument must be an Integer
 * but is otherwise unused, so only the stored changedFlags reaches the call.
 */
package com.cydario.onboarding.presentation.signup;

import androidx.compose.runtime.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignupScreenContent implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Function0 onBack;
    public final Function1 onSelect;

    public SignupScreenContent(int kind,
                               Function0 onBack,
                               Function1 onSelect,
                               int changedFlags) {
        this.kind = kind;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).intValue();
        return SignupContentKt.SignupScreenMemo(this.kind,
            this.changedFlags,
            composer,
            this.onBack,
            this.onSelect);
    }
}
