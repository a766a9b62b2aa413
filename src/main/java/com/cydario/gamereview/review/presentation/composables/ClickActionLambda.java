/*
 * Runs one of two click actions, chosen by the captured type code, on the captured argument and
 * returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.y1_2;

import com.cydario.video.presentation.search.VideoSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickActionLambda implements Function0 {
    public final Object $arg;
    public final int $type;

    public ClickActionLambda(int type, Object arg) {
        this.$type = type;
        this.$arg = arg;
    }

    @Override
    public final Object invoke() {
        int type = this.$type;
        Object arg = this.$arg;
        switch (type) {
            // Type 0 needs arg to be a y1_2; any other object throws ClassCastException here.
            case 0:
                ((y1_2) arg).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Every other type treats arg as a VideoSearchActivity and calls k() on its
            // back-pressed dispatcher.
            default:
                int stability = VideoSearchActivity.stability;
                ((VideoSearchActivity) arg).getOnBackPressedDispatcher().k();
                return Unit.INSTANCE;
        }
    }
}
