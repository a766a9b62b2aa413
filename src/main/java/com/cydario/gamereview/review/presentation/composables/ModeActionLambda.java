/*
 * Sends one of two events, chosen by the captured type code, through the captured onEvent callback
 * and returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModeActionLambda implements Function0 {
    public final Function1 $onEvent;
    public final int $type;

    public ModeActionLambda(int type, Function1 onEvent) {
        this.$type = type;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int type = this.$type;
        Function1 onEvent = this.$onEvent;
        // Code 0 sends the review next event; any other code, not only 1, sends the puzzle
        // settings-dismissed event.
        switch (type) {
            case 0:
                onEvent.invoke(ReviewEvent.OnNextClicked.INSTANCE);
                return unit;
            default:
                onEvent.invoke(PuzzleWorldSolveViewModel.Event.OnSettingsDismissed.INSTANCE);
                return unit;
        }
    }
}
