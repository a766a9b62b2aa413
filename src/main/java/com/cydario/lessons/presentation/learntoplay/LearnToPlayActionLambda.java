/*
 * Bundles three no-argument callbacks into one class, chosen by the stored variant. Variants 0 and
 * 1 send a fixed event object to a target event handler and return Unit. Any other variant returns
 * whatever the target MoveViewHolder's get returns. The target's type must match the variant, or
 * the cast throws ClassCastException.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.cydario.chessboard.player.MoveViewHolder;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;

public final class LearnToPlayActionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public LearnToPlayActionLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        Unit unit = null;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(LearnToPlayViewModel.Event.OnCompleteScreenClicked.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 1:
                ((Function1) obj).invoke(PuzzleWorldSolveViewModel.Event.OnSkipClicked.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            default:
                // Returns the holder's value directly instead of Unit, so callers of this variant
                // get a real result.
                return ((MoveViewHolder) obj).get();
        }
        return unit;
    }
}
