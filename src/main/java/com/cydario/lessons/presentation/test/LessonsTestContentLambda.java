/*
 * Turns one composable call into a two-argument function. invoke casts its first argument to the
 * Composer and passes the captured changed flags and fragment to LessonTestFragment.renderContent.
 * The Integer argument is only checked.
 */
package com.cydario.lessons.presentation.test;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LessonsTestContentLambda implements Function2 {
    public final LessonTestFragment fragment;
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LessonTestFragment.renderContent(this.changedFlags, composer, this.fragment);
    }

    public LessonsTestContentLambda(LessonTestFragment lessonTestFragment, int i) {
        this.fragment = lessonTestFragment;
        this.changedFlags = i;
    }
}
