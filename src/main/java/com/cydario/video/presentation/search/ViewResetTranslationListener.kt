package com.cydario.video.presentation.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animator listener that resets [view]'s [View.getTranslationX] to `0` at the end of animation.
 */
internal class ViewResetTranslationListener(private val view: View) : AnimatorListenerAdapter() {

    /**
     * Once the animation ends, the view drops any horizontal offset and sits back at its layout
     * position.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.translationX = 0f
    }
}
