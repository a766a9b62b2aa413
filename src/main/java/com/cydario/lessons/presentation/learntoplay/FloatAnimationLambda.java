/*
 * Replays a StarOverlayKt.Star call with a captured float, frame, color and starred flag, passing
 * the Composer given to invoke and returning that call's result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FloatAnimationLambda implements Function2 {
    /**
     * Kept as a long and passed to Star unchanged.
     */
    public final long color;
    public final int frame;
    public final float showCopy;
    public final boolean starredByDefault;

    public FloatAnimationLambda(float showCopy, int frame, long color, boolean starredByDefault) {
        this.color = color;
        this.frame = frame;
        this.showCopy = showCopy;
        this.starredByDefault = starredByDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The order here is showCopy, frame, color, composer and then the starred flag, with no
        // change flags passed.
        return StarOverlayKt.Star(this.showCopy, this.frame, this.color, composer, this.starredByDefault);
    }
}
