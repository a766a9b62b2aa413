/*
 * Turns one composable call into a two-argument function. invoke casts its first argument to the
 * Composer and passes the captured changed flags, level overview and event handler to
 * LearnToPlayKt.updateFailedLessonContent, then returns its result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnToPlayBoardLambda implements Function2 {
    public final LearnToPlayViewModel.State.LevelOverview levelOverview;
    public final Function1 onEvent;
    public final int changedFlags;

    public LearnToPlayBoardLambda(LearnToPlayViewModel.State.LevelOverview levelOverview, Function1 onEvent, int i) {
        this.levelOverview = levelOverview;
        this.onEvent = onEvent;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LearnToPlayKt.updateFailedLessonContent(this.changedFlags, composer, this.levelOverview, this.onEvent);
    }
}
