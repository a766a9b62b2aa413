package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.w4_2;

import kotlin.jvm.functions.Function0;

import geometry.Offset;
import ui.StableHolder;

/**
 * Variant 0 expects a Level state as target; any other variant expects a w4_2 holding an Offset.
 * A mismatched target throws ClassCastException.
 */
public final class LearnToPlayStateLambda implements Function0 {
    public final int variant;
    public final Object target;

    public LearnToPlayStateLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return new LearnToPlayViewModel.Action.ScheduleGenerateLevelComplete(((LearnToPlayViewModel.State.Level) ((LearnToPlayViewModel.State) obj)).getLevel());
            default:
                int stable = StableHolder.stable;
                return Offset.box(((Offset) ((w4_2) obj).getValue()).unbox());
        }
    }
}
