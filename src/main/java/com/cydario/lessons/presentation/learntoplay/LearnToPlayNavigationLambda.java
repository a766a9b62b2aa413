/*
 * Sends one fixed event to the stored handler, chosen by variant, and always returns Unit. Variant
 * 0 sends the learn-to-play button click, and variant 1 sends the My Games upgrade-modal
 * call-to-action click. Because the handler is typed as Function1, no variant casts its target.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.cydario.mygames.presentation.MyGamesViewModel;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;

public final class LearnToPlayNavigationLambda implements Function0 {
    public final int variant;
    public final Function1 onEvent;

    public LearnToPlayNavigationLambda(int i, Function1 function) {
        this.variant = i;
        this.onEvent = function;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Function1 obj = this.onEvent;
        Unit unit = null;
        switch (i) {
            case 0:
                obj.invoke(LearnToPlayViewModel.Event.OnButtonClick.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 1:
                obj.invoke(MyGamesViewModel.MyGamesEvent.OnUpgradeModalCtaClicked.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            // Every variant other than 0 and 1 lands here, so any unexpected value still sends the
            // puzzle-solve back click.
            default:
                obj.invoke(PuzzleWorldSolveViewModel.Event.OnBackClicked.INSTANCE);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
