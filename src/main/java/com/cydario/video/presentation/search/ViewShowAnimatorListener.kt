package com.cydario.video.presentation.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animator listener that sets [view] state to [View.VISIBLE] at the start of animation.
 */
internal class ViewShowAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    /**
     * Runs before the first frame, so the view is already visible while it animates.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
