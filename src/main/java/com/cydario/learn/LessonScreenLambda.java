/*
 * Composable callback that passes the captured index, the changed value, the Composer from its
 * first argument, modifier and onSelect to LearnScreensKt.lessonScreen and returns that call's
 * result. The second argument is ignored.
 */
package com.cydario.learn;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonScreenLambda implements Function2 {
    public final int index;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onSelect;
    public final int changed;

    public LessonScreenLambda(int index, int changed, androidx.compose.ui.d_2 modifier, Function1 onSelect) {
        this.index = index;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        return LearnScreensKt.lessonScreen(index, changed, composer, modifier, onSelect);
    }
}
