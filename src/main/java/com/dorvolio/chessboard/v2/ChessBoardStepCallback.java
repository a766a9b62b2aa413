/*
 * End listener for the X-axis animation of a PieceAnimator. It works with
 * ChessBoardAltStepCallback on the Y axis: whichever axis ends last sees the other stopped and
 * invokes the owner's end callback.
 */
package com.dorvolio.chessboard.v2;

import androidx.dynamicanimation.animation.DynamicAnimation;

import org.jetbrains.annotations.Nullable;

public final class ChessBoardStepCallback implements DynamicAnimation.OnAnimationEndListener {
    final PieceAnimator owner;
    
    ChessBoardStepCallback(final PieceAnimator owner) {
        this.owner = owner;
    }
    
    // Fires the end callback once the other axis animation has stopped as well.
    @Override
    public final void onAnimationEnd(@Nullable DynamicAnimation springConfigs, boolean canceled, float value, float velocity) {
        final PieceAnimator owner = this.owner;
        // Detaching makes this listener fire at most once, so it must be added again for the next
        // animation.
        PieceAnimator.getXAnimation(owner).removeEndListener(this);
        // The canceled flag is not checked, so a cancel also counts as an end.
        if (!PieceAnimator.getYAnimation(owner).isRunning()) {
            PieceAnimator.getOnAnimationEnd(owner).invoke();
        }
    }
}
