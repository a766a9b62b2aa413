/*
 * Wraps a segment effect applier and a chessboard animator as a no-argument function. Invoking it
 * passes both to ChessboardAnimator.setDelayedAnimation and returns whatever that call produces.
 */
package com.cydario.chessboard.compose.anim;

import kotlin.jvm.functions.Function0;

public final class AnimationInvoker implements Function0 {
    public final SegmentEffectApplier target;
    public final ChessboardAnimator context;

    public AnimationInvoker(SegmentEffectApplier segmentEffectApplier, ChessboardAnimator chessboardAnimator) {
        this.target = segmentEffectApplier;
        this.context = chessboardAnimator;
    }

    @Override
    public final Object invoke() {
        Object delayedAnimation;
        delayedAnimation = ChessboardAnimator.setDelayedAnimation(this.target, this.context);
        return delayedAnimation;
    }
}
