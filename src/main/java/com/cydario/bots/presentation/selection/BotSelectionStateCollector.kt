/*
 * Applies each emitted selection state to the bot picker's views, the adapter and the fragment's
 * modal field. Loading only clears the modal field, while Loaded sets the texts, the background,
 * the animation player, the button and the list. Lottie and Rive share one slot: whichever one the
 * state names is shown and started, and the other is stopped and hidden.
 */
package com.cydario.bots.presentation.selection

import android.view.View
import androidx.core.view.doOnPreDraw
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import com.cydario.R
import com.cydario.bots.model.AnimationSource
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.getBackgroundResForRatio
import com.cydario.bots.presentation.playBotAnimation
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionState
import com.cydario.utils_ui.ImageScaleRunnable
import kotlinx.coroutines.flow.FlowCollector

internal class BotSelectionStateCollector(
    private val fragment: BotSelectionFragment
) : FlowCollector<BotsSelectionState> {
    /**
     * The whole Loaded state is applied on every emission, so repeated states redo the same view
     * updates.
     */
    override suspend fun emit(state: BotsSelectionState) {
        when (state) {
            is BotsSelectionState.Loading -> {
                fragment.upgradeModalState = null
            }
            is BotsSelectionState.Loaded -> {
                fragment.upgradeModalState = state.upgradeModalContext
                val binding = fragment.binding
                val context = fragment.requireContext()

                // Title and subtitle are nullable in the binding, so they are set only when the
                // inflated layout contains them.
                binding.title?.text = state.title

                binding.subtitle?.text = state.subtitle.resolve(context)

                val botBackground = binding.botBackground
                botBackground.setImageResource(state.visuals.getBackgroundResForRatio(context, R.string.botSelectionAnimationBackgroundRatio))
                // doOnPreDraw runs the scaling once, just before the next draw, when the view's
                // size is known.
                botBackground.doOnPreDraw { ImageScaleRunnable(botBackground, botBackground).run() }

                when (val animation = state.visuals.animation) {
                    is AnimationSource.Lottie -> {
                        val lottieAnimation = binding.lottieAnimation
                        lottieAnimation.visibility = View.VISIBLE
                        // Removing the listener before adding it keeps a single registration,
                        // however many states are emitted.
                        lottieAnimation.removeAnimatorListener(fragment.animationListener)
                        lottieAnimation.setAnimation(animation.lottieRes)

                        lottieAnimation.addAnimatorListener(fragment.animationListener)
                        // The idle loop restarts on every emission whatever state.currentAnimation
                        // says.
                        lottieAnimation.playBotAnimation(BotAnimation.IDLE, true)

                        val riveAnimation = binding.riveAnimation
                        riveAnimation.stop()
                        riveAnimation.visibility = View.GONE
                    }
                    is AnimationSource.Rive -> {
                        val riveAnimation = binding.riveAnimation
                        riveAnimation.visibility = View.VISIBLE
                        riveAnimation.setRiveResource(
                            animation.riveRes,
                            stateMachineName = animation.stateMachineName,
                            autoplay = true,
                            alignment = Alignment.BOTTOM_CENTER
                        )
                        riveAnimation.fit = Fit.FIT_HEIGHT

                        val lottieAnimation = binding.lottieAnimation
                        lottieAnimation.cancelAnimation()
                        lottieAnimation.visibility = View.GONE
                    }
                }

                val button = binding.button
                // The text is resolved with the button's own context, while the subtitle uses the
                // fragment's.
                button.text = state.button.text.resolve(button.context)
                button.setBackgroundResource(state.button.backgroundRes)
                button.setIconResource(state.button.iconRes)

                fragment.botsAdapter.bots = state.bots
                // selectedIndex counts header rows, since it was computed over the same list given
                // to bots.
                fragment.botsAdapter.selectedIndex = state.selectedIndex
            }
        }
    }
}
