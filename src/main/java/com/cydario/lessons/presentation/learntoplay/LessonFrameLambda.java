/*
 * Replays LearnToPlayKt.updateLottieAnimation with three captured ints and a modifier, plus the
 * Composer passed to invoke, and returns that call's result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LessonFrameLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final int primary;
    public final int secondary;
    public final int tertiary;

    public LessonFrameLambda(int primary, int secondary, int tertiary, androidx.compose.ui.d_2 modifier) {
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The three ints keep their constructor positions, and the modifier moves to after the
        // composer.
        return LearnToPlayKt.updateLottieAnimation(this.primary, this.secondary, this.tertiary, composer, this.modifier);
    }
}
