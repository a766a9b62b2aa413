/*
 * Fires the confetti input of a Rive view's main state machine when invoked, only if playConfetti
 * was true.
 */
package com.cydario.utils_ui.compose

import app.rive.runtime.kotlin.RiveAnimationView

class ConfettiTrigger(private val playConfetti: Boolean) : (RiveAnimationView) -> Unit {

    override fun invoke(riveAnimationView: RiveAnimationView) {
        if (playConfetti) {
            riveAnimationView.fireState("sm-main", "confetti-input")
        }
    }
}
