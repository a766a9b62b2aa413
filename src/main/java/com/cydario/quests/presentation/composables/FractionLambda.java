/*
 * Supplies a value on demand, picked by variant: variant 0 boxes the target's numeric getValue as
 * a Float, and any other variant reports whether the target VideoItem's progress lies strictly
 * between 0 and 1.
 */
package com.cydario.quests.presentation.composables;

import com.cydario.video.model.VideoItem;

import kotlin.jvm.functions.Function0;

public final class FractionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public FractionLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Float.valueOf(((Number) ((ba.c_2) this.target).getValue()).floatValue());
            default:
                // Both bounds are exclusive, so a progress of 0.0 or 1.0 gives false and 0.5 gives
                // true.
                VideoItem videoItem = (VideoItem) this.target;
                // True while the video is partly watched.
                return Boolean.valueOf(videoItem.getProgress() > 0.0f && videoItem.getProgress() < 1.0f);
        }
    }
}
