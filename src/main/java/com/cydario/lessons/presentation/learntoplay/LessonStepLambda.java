/*
 * Replays LearnToPlayKt.updateLandscapeScaffold with a Level2 state, an h1.g_2 value, an action
 * callback and stored change flags, and returns that call's result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonStepLambda implements Function2 {
    public final LearnToPlayViewModel.State.Level2 level;
    public final h1.g_2 state;
    public final Function1 onAction;
    public final int changed;

    public LessonStepLambda(LearnToPlayViewModel.State.Level2 level, h1.g_2 state, Function1 onAction, int changed) {
        this.level = level;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags go first and the composer second; changedArg plays no part beyond the
        // Integer cast.
        return LearnToPlayKt.updateLandscapeScaffold(this.changed, composer, this.level, this.state, this.onAction);
    }
}
