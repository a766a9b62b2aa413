/*
 * End listener for the Y-axis animation of a PieceAnimator. It works with ChessBoardStepCallback
 * on the X axis: whichever axis ends last sees the other stopped and invokes the owner's end
 * callback.
 */
package com.dorvolio.chessboard.v2;

import androidx.dynamicanimation.animation.DynamicAnimation;

import org.jetbrains.annotations.Nullable;

public final class ChessBoardAltStepCallback implements DynamicAnimation.OnAnimationEndListener {
    final PieceAnimator owner;
    
    ChessBoardAltStepCallback(final PieceAnimator owner) {
        this.owner = owner;
    }
    
    // Fires the end callback once the other axis animation has stopped as well.
    @Override
    public final void onAnimationEnd(@Nullable DynamicAnimation springConfigs, boolean canceled, float value, float velocity) {
        final PieceAnimator owner = this.owner;
        // Detaching here makes this listener fire at most once, so it must be added again for the
        // next animation.
        PieceAnimator.getYAnimation(owner).removeEndListener(this);
        // The canceled flag is not checked, so a canceled animation also invokes the end callback.
        if (!PieceAnimator.getXAnimation(owner).isRunning()) {
            PieceAnimator.getOnAnimationEnd(owner).invoke();
        }
    }
}
