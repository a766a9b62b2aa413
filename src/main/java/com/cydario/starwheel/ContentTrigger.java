/*
 * Adapts a four-argument callback to AnimatedWheelContent, supplying the captured state and
 * onTrigger along with the scope, ready flag and composer.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.n_2;

import functions.QuadFunction;

import kotlin.jvm.functions.Function1;

import transitions.TransitionScope;

public final class ContentTrigger implements QuadFunction {
    public final StarWheelViewModel.State state;
    public final Function1 onTrigger;

    public ContentTrigger(StarWheelViewModel.State state, Function1 onTrigger) {
        this.state = state;
        this.onTrigger = onTrigger;
    }

    @Override
    public final Object invoke(Object scopeArg, Object readyArg, Object composerArg, Object changedArg) {
        TransitionScope scope = (TransitionScope) scopeArg;
        // Unboxing the argument means a null ready value throws a NullPointerException; the fourth
        // argument is never read.
        boolean ready = (Boolean) readyArg;
        n_2 composer = (n_2) composerArg;
        return StarWheelScreenKt.AnimatedWheelContent(state, onTrigger, scope, ready, composer);
    }
}
