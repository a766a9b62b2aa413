/*
 * Turns one composable call into a two-argument function. invoke casts its first argument to the
 * Composer and passes the captured changed flags, dialog state and event handler to
 * LearnToPlayKt.updateRestartDialog, then returns its result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import com.composables.core.DialogState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnToPlayPanelLambda implements Function2 {
    public final DialogState challengeActions;
    public final Function1 onEvent;
    public final int changedFlags;

    public LearnToPlayPanelLambda(DialogState challengeActions, Function1 onEvent, int i) {
        this.challengeActions = challengeActions;
        this.onEvent = onEvent;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LearnToPlayKt.updateRestartDialog(this.changedFlags, composer, this.challengeActions, this.onEvent);
    }
}
