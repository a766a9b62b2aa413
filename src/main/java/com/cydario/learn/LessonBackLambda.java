/*
 * Composable callback that passes the captured changed value, the Composer from its first
 * argument, modifier and onClick to LearnScreensKt.lessonBack and returns that call's result. The
 * second argument is ignored.
 */
package com.cydario.learn;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LessonBackLambda implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public LessonBackLambda(int changed, androidx.compose.ui.d_2 modifier, Function0 onClick) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        return LearnScreensKt.lessonBack(changed, composer, modifier, onClick);
    }
}
