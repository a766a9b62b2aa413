package com.cydario.video.presentation.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * [Animator] listener that sets [view]'s [View.getVisibility] to [View.VISIBLE] at
 * the start of animation.
 */
internal class ViewRevealAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    /**
     * Making the view visible at start lets the reveal be seen from its first frame.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
