/*
 * Returns a value chosen by variant. Variant 0 reads the current value of the items in a
 * ScreenMetadata target's state, and any other variant returns a FriendComposeLambda5 target's
 * value. A target of the wrong type throws ClassCastException.
 */
package com.cydario.lessons.presentation.test;

import kotlin.jvm.functions.Function0;

import ui.FriendComposeLambda5;

public final class LessonsTestDataLambda implements Function0 {
    public final int variant;
    public final Object target;

    public LessonsTestDataLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((LessonsTestViewModel.ScreenMetadata) obj).getState().getItems().getValue();
            default:
                return ((FriendComposeLambda5) obj).value();
        }
    }
}
