/*
 * Keeps a layout's visibility in step with an alpha fade. The layout becomes visible when the fade
 * starts, and at the end it stays visible if the target alpha is above zero or is set to GONE
 * otherwise.
 */
package com.cydario.video.presentation.details

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class VisibilityAnimatorListener(
    private val layout: ConstraintLayout,
    private val targetAlpha: Float,
) : Animator.AnimatorListener {

    /**
     * A cancelled fade changes no visibility here.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = if (targetAlpha > 0f) View.VISIBLE else View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        layout.visibility = View.VISIBLE
    }
}
