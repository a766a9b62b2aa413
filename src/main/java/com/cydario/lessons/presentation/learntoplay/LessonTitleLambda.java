/*
 * Replays LearnToPlayKt.updateConfirmDialog with a kb.j0_2 value, three strings, a click callback
 * and stored flags, using the Composer passed to invoke.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonTitleLambda implements Function2 {
    public final kb.j0_2 lesson;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final Function1 onClick;
    public final int changed;

    public LessonTitleLambda(kb.j0_2 lesson, String title, String subtitle, String caption, Function1 onClick, int changed) {
        this.lesson = lesson;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The three strings are passed before the kb.j0_2 value, the reverse of the constructor's
        // order.
        return LearnToPlayKt.updateConfirmDialog(this.changed, composer, this.title, this.subtitle, this.caption, this.lesson, this.onClick);
    }
}
