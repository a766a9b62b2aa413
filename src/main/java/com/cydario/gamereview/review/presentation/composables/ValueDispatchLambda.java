/*
 * Handles one incoming value in one of three ways, chosen by the captured type, using the captured
 * argument as the target. Type 0 writes part of a packed point into a w1_2, type 1 wraps a boolean
 * in a hint-accepted event for a callback, and any other type hands a theme item to the video
 * search sheet.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.w1_2;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;
import com.cydario.video.model.ThemeDisplayItem;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;

import unit.PackedIntPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDispatchLambda implements Function1 {
    public final Object $arg;
    public final int $type;

    public ValueDispatchLambda(int type, Object arg) {
        this.$type = type;
        this.$arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        int type = this.$type;
        Object arg = this.$arg;
        switch (type) {
            // Example: a packed value of (5L << 32) | 3 gives 3 here. The int cast keeps the bit
            // pattern, so a low word of all ones becomes -1.
            case 0:
                // keeps the lower 32 bits of the packed value
                ((w1_2) arg).c((int) (((PackedIntPoint) value).getPacked() & 4294967295L));
                return Unit.INSTANCE;
            case 1:
                Function1 function = (Function1) arg;
                // Unboxing throws NullPointerException if the value is null and ClassCastException
                // if it is not a Boolean.
                boolean booleanValue = ((Boolean) value).booleanValue();
                function.invoke(new PuzzleWorldSolveViewModel.Event.OnHintAccepted(booleanValue));
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one returns whatever onThemeSelected returns
                // instead of Unit.
                return VideoSearchBottomSheetFragment.onThemeSelected((VideoSearchBottomSheetFragment) arg, (ThemeDisplayItem) value);
        }
    }
}
