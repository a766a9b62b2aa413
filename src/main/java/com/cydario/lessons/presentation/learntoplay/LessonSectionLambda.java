/*
 * Replays LearnToPlayKt.updateLessonTitleLabel with a modifier, a ScreenMode and a click callback.
 * It uses the stored change flags rather than those given to invoke and returns the call's result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonSectionLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final LearnToPlayViewModel.ScreenMode section;
    public final Function1 onClick;
    public final int changed;

    public LessonSectionLambda(androidx.compose.ui.d_2 modifier, LearnToPlayViewModel.ScreenMode section, Function1 onClick, int changed) {
        this.modifier = modifier;
        this.section = section;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments go in the order flags, composer, modifier, section, callback.
        return LearnToPlayKt.updateLessonTitleLabel(this.changed, composer, this.modifier, this.section, this.onClick);
    }
}
