/*
 * Reports the end of any animator it is attached to as an OnAnimationEnd event to the owning
 * fragment's view model.
 */
package com.cydario.bots.presentation.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BotGameAnimatorListener internal constructor(
    private val owner: BotGameFragment,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.viewModel.onEvent(BotsGameViewModel.Event.OnAnimationEnd)
    }
}
