/*
 * Turns each bot animation event into playback on the fragment's Lottie or Rive view, chosen by
 * the event's animation source. It then plays the event's sound when it has one and sound is
 * enabled.
 */
package com.cydario.bots.presentation.selection

import app.rive.runtime.kotlin.RiveAnimationView
import com.airbnb.lottie.LottieAnimationView
import com.cydario.bots.model.AnimationSource
import com.cydario.bots.presentation.playBotAnimation
import kotlinx.coroutines.flow.FlowCollector

internal class BotChatStateCollector(
    private val fragment: BotSelectionFragment,
) : FlowCollector<BotsSelectionViewModel.BotsSelectionEvent.Animation> {
    override suspend fun emit(value: BotsSelectionViewModel.BotsSelectionEvent.Animation) {
        when (value) {
            is BotsSelectionViewModel.BotsSelectionEvent.Animation.PlayBotAnimation -> {
                when (val animationSource = value.animationSource) {
                    is AnimationSource.Lottie -> with<LottieAnimationView, Unit>(fragment.binding.lottieAnimation) {
                        playBotAnimation(value.botAnimation, value.loop)
                    }

                    is AnimationSource.Rive -> with<RiveAnimationView, Unit>(fragment.binding.riveAnimation) {
                        // Rive playback fires a state in the named state machine, using the bot
                        // animation's name in lower case as the state; the loop flag is not passed
                        // here.
                        fireState(animationSource.stateMachineName, value.botAnimation.name.lowercase())
                    }
                }
                value.soundUrl?.let {
                    if (fragment.soundController.isSoundEnabled()) {
                        fragment.botChatSoundPlayer.playSound(it) {}
                    }
                }
            }
        }
    }
}
