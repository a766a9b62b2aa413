/*
 * Renders the held state only when a slide-out animation ends, so the new content waits for the
 * animation to finish.
 */
package com.cydario.video.presentation.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class SlideOutAnimatorListener(
    private val fragment: VideoSearchBottomSheetFragment,
    private val effect: VideoSearchBottomSheetViewModel.State,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.renderState(effect)
    }
}
