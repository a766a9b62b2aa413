/*
 * Restart lambda that replays AuthScreenContent with the state, action, event handler and flags
 * captured from the first call, so the runtime can recompose that content on its own.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final AuthenticationViewModel.AuthenticationState $state;
    public final Function0 $action;
    public final Function1 $onEvent;
    public final int $$changed;

    public ComposeLambda(AuthenticationViewModel.AuthenticationState state, Function0 action, Function1 onEvent, int changed) {
        this.$state = state;
        this.$action = action;
        this.$onEvent = onEvent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured flags are forwarded, not the changed value passed to invoke, which is only
        // unboxed.
        return AuthenticationScreenKt.AuthScreenContent(this.$$changed, composer, this.$state, this.$action, this.$onEvent);
    }
}
