/*
 * Wraps an Animator so it can be driven through the Animatable interface.
 */
package com.cydario.video.presentation

import android.animation.Animator
import android.graphics.drawable.Animatable

// TODO Remove after moving to API 24+
internal class AnimatableAnimator(
    private val objectAnimator: Animator
) : Animatable {

    override fun isRunning() = objectAnimator.isRunning
    override fun start() = objectAnimator.start()
    /**
     * end snaps the animation to its final values rather than halting where it is.
     */
    override fun stop() = objectAnimator.end()
}
