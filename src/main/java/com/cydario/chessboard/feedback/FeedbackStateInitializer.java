/*
 * Acts as a factory: each invoke returns a new b1_2, so separate callers never share one instance.
 */
package com.cydario.chessboard.feedback;

import kotlin.jvm.functions.Function0;

import q.b1_2;

public final class FeedbackStateInitializer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts at START and immediately targets FULL_SQUARE
        b1_2 keyFramesStateMachine = new b1_2<>(KeyFrame.START);
        keyFramesStateMachine.i(KeyFrame.FULL_SQUARE);
        return keyFramesStateMachine;
    }
}
