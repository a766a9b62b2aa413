/*
 * Collects one-off display effects from the game view model and carries each one out on the
 * fragment. It plays bot sounds only when sound is enabled, drives either a Lottie or a Rive
 * animation depending on the bot's animation source, shows chat bubbles, and may start an in-app
 * review request. The fragment's views and controllers must be available while this collector
 * runs.
 */
package com.cydario.bots.presentation.game

import com.cydario.bots.model.AnimationSource
import com.cydario.bots.presentation.game.BotsGameViewModel.SideEffect.DisplayEffect
import com.cydario.bots.presentation.playBotAnimation
import com.cydario.utils.sound.NoOpCallback
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class BotsGameStateCollector(private val fragment: BotGameFragment) : FlowCollector<DisplayEffect> {
    override suspend fun emit(value: DisplayEffect) {
        when (value) {
            is DisplayEffect.PlayBotSound -> {
                // The sound-enabled setting is checked on each effect, so toggling sound takes
                // effect from the next effect on.
                if (fragment.soundController.isSoundEnabled()) {
                    fragment.botChatSoundPlayer.playSound(value.url, NoOpCallback()::invoke)
                }
            }
            is DisplayEffect.PlayBotAnimation -> {
                // The bot's own animation source picks the player, not the effect. Both views are
                // nullable, so a binding without the matching view silently skips the animation.
                when (val animation = fragment.botInfo.animation) {
                    is AnimationSource.Lottie -> {
                        fragment.binding.lottieAnimation?.playBotAnimation(
                            value.botAnimation,
                            value.loop,
                        )
                    }
                    is AnimationSource.Rive -> {
                        // Rive receives the animation marker as a lowercase state name.
                        // `Locale.ROOT` keeps that conversion the same on every device locale.
                        fragment.binding.riveAnimation?.fireState(
                            animation.stateMachineName,
                            value.botAnimation.marker.lowercase(Locale.ROOT),
                        )
                    }
                }
            }
            is DisplayEffect.DisplayBotChat -> {
                fragment.showBotChat(value)
            }

            DisplayEffect.TriggerRateUsDialogCheck -> {
                // The review flow is requested only when `rateUsManager` allows it. The request
                // finishes asynchronously and hands the fragment and manager to
                // `ReviewFlowListener`.
                if (fragment.rateUsManager.shouldShowRateUs()) {
                    val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                    reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(fragment, reviewManager))
                }
            }
        }
    }
}
