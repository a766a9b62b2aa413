package com.dorvolio.chessboard.v2

import b5.b_2
import b5.c_2
import java.lang.ref.WeakReference

/**
 * Moves one piece view with separate x and y animations sharing one end callback.
 */
internal class PieceAnimator(
    view: PieceView,
) {
    private var onAnimationEnd: () -> Unit = AnimationNoOpCallback

    private val xAnimation = c_2(view, b_2.m)
        .apply { l().c() }

    private val yAnimation = c_2(view, b_2.n)
        .apply { l().c() }

    private val xListener = ChessBoardStepCallback(this)
    private val yListener = ChessBoardAltStepCallback(this)

    fun animateTo(x: Float, y: Float, startVelocityPxPerFrame: Float, onAnimationEnd: () -> Unit) {
        // Replaced on every call, so only the latest callback runs on end.
        this.onAnimationEnd = onAnimationEnd

        // Both axes start with the same velocity, in pixels per frame.
        xAnimation.l().e(startVelocityPxPerFrame)
        yAnimation.l().e(startVelocityPxPerFrame)

        xAnimation.k(x)
        yAnimation.k(y)

        xAnimation.b(xListener)
        yAnimation.b(yListener)
    }

    /**
     * Holds the animator weakly so a registered listener never keeps it alive; once cleared,
     * invoking does nothing.
     */
    private class ChessBoardStepCallback(
        chessboardAnimator: PieceAnimator,
    ) : (AnimatorObject<*>) -> Unit {

        override fun invoke(animation: AnimatorObject<*>) {
            val pieceAnimator = pieceAnimatorRef.get()
            if (pieceAnimator != null) {
                pieceAnimator.onAnimationEnd()
            }
        }

        private val pieceAnimatorRef = WeakReference(chessboardAnimator)
    }

    private class ChessBoardAltStepCallback(
        chessboardAnimator: PieceAnimator,
    ) : (AnimatorObject<*>) -> Unit {

        override fun invoke(animation: AnimatorObject<*>) {
            val pieceAnimator = pieceAnimatorRef.get()
            if (pieceAnimator != null) {
                pieceAnimator.onAnimationEnd()
            }
        }

        private val pieceAnimatorRef = WeakReference(chessboardAnimator)
    }

    fun stopAnimations() {
        xAnimation.n()
        yAnimation.n()
    }

    fun startAnimations() {
        xAnimation.c()
        yAnimation.c()
    }
}
