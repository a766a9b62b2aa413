/*
 * Wraps one of two actions as a no-argument function, picked by variant: variant 0 runs the target
 * as a Function0 and returns Unit, and any other variant returns the status of the target
 * VideoItem.
 */
package com.cydario.quests.presentation.composables;

import com.cydario.video.model.VideoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ActionLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The cast of target depends on variant, so a mismatched pair fails with
        // ClassCastException only when invoked.
        switch (this.variant) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.a;
            default:
                return ((VideoItem) this.target).getStatus();
        }
    }
}
