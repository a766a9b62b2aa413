/*
 * Content slot taking a b0.q_2 receiver, a Boolean target state, a composer and change flags. It
 * always draws GuestContent from the captured login state and change handler.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ContentLambda implements Function4 {
    public final Function1 $onChange;
    public final LoginViewModel.State $state;

    public ContentLambda(LoginViewModel.State state, Function1 onChange) {
        this.$state = state;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object receiver, Object targetState, Object composerArg, Object changed) {
        b0.q_2 scope = (b0.q_2) receiver;
        ((Boolean) targetState).booleanValue();
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        // GuestContent is passed no target state, so what it draws depends only on the captured
        // state and the flags forwarded here.
        return AuthenticationComposablesKt.GuestContent(this.$state, this.$onChange, scope, composer, intValue);
    }
}
