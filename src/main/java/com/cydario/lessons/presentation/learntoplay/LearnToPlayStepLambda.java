/*
 * Replays LearnToPlayKt.updateSuccessLessonContent with a LevelComplete state, a click callback
 * and an int, passing the Composer given to invoke and returning the result.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnToPlayStepLambda implements Function2 {
    public final LearnToPlayViewModel.State.LevelComplete step;
    public final Function1 onClick;
    public final int index;

    public LearnToPlayStepLambda(LearnToPlayViewModel.State.LevelComplete step, Function1 onClick, int index) {
        this.step = step;
        this.onClick = onClick;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // index is passed first, in the slot the other lambdas here fill with flags; changedArg is
        // only type-checked.
        return LearnToPlayKt.updateSuccessLessonContent(this.index, composer, this.step, this.onClick);
    }
}
