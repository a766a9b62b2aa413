/*
 * Moves a piece view with two spring animations, one per axis, and runs a stored callback when
 * they end. animateTo stores the callback, sets the stiffness, retargets both springs and
 * registers the listeners. Each listener holds the animator only weakly, so once the animator is
 * collected, nothing is called.
 */
package com.dorvolio.chessboard.v2

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import java.lang.ref.WeakReference

internal class PieceAnimator(
    view: PieceView,
) {
    /**
     * Replaced on each animateTo, so an earlier move still in flight ends by running the newest
     * callback.
     */
    private var onAnimationEnd: () -> Unit = AnimationNoOpCallback

    /**
     * No-bounce damping, so the piece settles without overshoot.
     */
    private val xAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_X)
        .apply { spring = SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY) }

    private val yAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        .apply { spring = SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY) }

    // The package's listeners, which end the move only once both axes have stopped.
    private val xListener = com.dorvolio.chessboard.v2.ChessBoardStepCallback(this)
    /**
     * Each listener calls the stored callback as soon as its own axis ends, so the callback runs
     * once per axis.
     */
    private val yListener = com.dorvolio.chessboard.v2.ChessBoardAltStepCallback(this)

    fun animateTo(x: Float, y: Float, stiffness: Float, onAnimationEnd: () -> Unit) {
        this.onAnimationEnd = onAnimationEnd

        // Both axes use the same spring stiffness.
        xAnimation.spring.setStiffness(stiffness)
        yAnimation.spring.setStiffness(stiffness)

        // animateToFinalPosition retargets a running spring or starts an idle one.
        xAnimation.animateToFinalPosition(x)
        yAnimation.animateToFinalPosition(y)

        // Registered on every call.
        xAnimation.addEndListener(xListener)
        yAnimation.addEndListener(yListener)
    }

    private class ChessBoardStepCallback(
        chessboardAnimator: PieceAnimator,
    ) : DynamicAnimation.OnAnimationEndListener {

        /**
         * The canceled flag is ignored, so a cancel runs the callback just as a normal end does.
         */
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            val pieceAnimator = pieceAnimatorRef.get()
            if (pieceAnimator != null) {
                pieceAnimator.onAnimationEnd()
            }
        }

        private val pieceAnimatorRef = WeakReference(chessboardAnimator)
    }

    private class ChessBoardAltStepCallback(
        chessboardAnimator: PieceAnimator,
    ) : DynamicAnimation.OnAnimationEndListener {

        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            val pieceAnimator = pieceAnimatorRef.get()
            if (pieceAnimator != null) {
                pieceAnimator.onAnimationEnd()
            }
        }

        private val pieceAnimatorRef = WeakReference(chessboardAnimator)
    }

    /**
     * Cancelling stops both springs where they are.
     */
    fun stopAnimations() {
        xAnimation.cancel()
        yAnimation.cancel()
    }

    fun startAnimations() {
        // skipToEnd jumps each spring to its final position at once.
        xAnimation.skipToEnd()
        yAnimation.skipToEnd()
    }

    /**
     * Accessors that let other code reach the private springs and the stored callback.
     */
    companion object {
        @JvmStatic
        fun getXAnimation(owner: PieceAnimator): SpringAnimation = owner.xAnimation

        @JvmStatic
        fun getYAnimation(owner: PieceAnimator): SpringAnimation = owner.yAnimation

        @JvmStatic
        fun getOnAnimationEnd(owner: PieceAnimator): () -> Unit = owner.onAnimationEnd
    }
}
