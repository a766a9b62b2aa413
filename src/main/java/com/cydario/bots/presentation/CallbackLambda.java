/*
 * Compose content function that forwards its stored index and Function1 callback, together with
 * the Composer, to ChallengeLayoutContent. It returns that call's result, and both fields are
 * fixed at construction.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackLambda implements Function2 {
    public final Function1 callback;
    public final int index;

    public CallbackLambda(int index, Function1 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        return BotChallengeComposablesKt.ChallengeLayoutContent(this.index, composer, this.callback);
    }
}
