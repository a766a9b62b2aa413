/*
 * Resets the view's horizontal translation to zero when its animation ends, ready for the next
 * animation.
 */
package com.cydario.video.presentation.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class TranslationResetListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.translationX = 0f
    }
}
