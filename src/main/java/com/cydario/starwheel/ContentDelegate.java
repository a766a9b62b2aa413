/*
 * Adapts a four-argument callback to AnimatedSpinTransition: it casts the scope, state and
 * composer arguments and forwards them with the stored handler, while the fourth argument is
 * ignored.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.n_2;

import functions.QuadFunction;

import kotlin.jvm.functions.Function1;

import transitions.TransitionScope;

public final class ContentDelegate implements QuadFunction {
    public final Function1 handler;

    public ContentDelegate(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scopeArg, Object stateArg, Object composerArg, Object changedArg) {
        TransitionScope scope = (TransitionScope) scopeArg;
        StarWheelViewModel.State state = (StarWheelViewModel.State) stateArg;
        n_2 composer = (n_2) composerArg;
        return StarWheelScreenKt.AnimatedSpinTransition(handler, scope, state, composer);
    }
}
