package com.cydario.lessons.presentation.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

/**
 * Shows [view] when a fade towards a visible [alpha] starts, and hides it when a fade to 0 ends.
 */
internal class AnimatedVisibilityListener(
    private val view: View,
    private val alpha: Float,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (alpha != 0f) view.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (alpha == 0f) view.isVisible = false
    }
}
