/*
 * Redraws the check layer on every animator frame, so onDraw reads the new alpha.
 */
package com.cydario.chessboard

import android.animation.ValueAnimator

class CheckAnimatorUpdateListener(
    val view: ChessboardCheckLayer,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.invalidate()
    }
}
