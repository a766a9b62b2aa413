/*
 * Renders each emitted state onto the fragment's views and then drives the player to match it. For
 * every state it first notifies the fragment. It then updates the toolbar for the orientation,
 * sets the spinner, play button, time and seek bar, fades the overlay controls and shows or
 * dismisses the error dialog. Next it calls the fragment's player method for the state kind. A
 * pending seekTo is applied last, posted to the main looper.
 */
package com.cydario.lessons.presentation.video

import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Idle
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Paused
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Playing
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Starting
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Stopped
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils_ui.ErrorDialogFragment
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that renders the [State] to the UI.
 */
internal class ScreenStateRenderer(private val fragment: LessonsVideoFragment) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        fragment.onStateChanged(value)
        // Idle and Starting count as starting, and Starting or buffering while Playing count as
        // loading. Either one shows the spinner and hides the play button. Time and seek bar
        // appear only in Playing or Paused.
        val visibleStarting = value is Idle || value is Starting
        val visibleLoading = (value is Starting || (value is Playing && value.metadata.buffering))
        val visibleSeeking = (value is Playing || value is Paused)
        with(fragment.binding) {
            fun updateOrientationSpecificComponents(isLandscape: Boolean) {
                // Landscape drops the back arrow and clears the toolbar menu. Portrait restores
                // the arrow and inflates the menu only when it is empty, so repeated emissions do
                // not add its items again.
                toolbar.navigationIcon = if (isLandscape) {
                    null
                } else {
                    fragment.requireContext().getDrawable(R.drawable.ic_arrow_stroke_left)
                }
                when {
                    isLandscape -> {
                        toolbar.menu.clear()
                    }
                    toolbar.menu.size() == 0 -> {
                        toolbar.inflateMenu(R.menu.toolbar_end_padding_menu)
                    }
                }
            }
            fun updateGenericComponents() {
                videoProgress.isVisible = (visibleStarting || visibleLoading)
                with(overlayBinding) {
                    back.isVisible = value !is Idle && value.metadata.landscape
                    play.isVisible = !(visibleStarting || visibleLoading)
                    play.setImageResource(
                        if (value is Playing) {
                            R.drawable.ic_media_control_pause
                        } else {
                            R.drawable.ic_media_control_play
                        }
                    )
                    time.isVisible = visibleSeeking
                    seekBar.isVisible = visibleSeeking
                }
            }
            fun updateControlsVisibility(isVisible: Boolean) {
                val alpha = if (isVisible) 1.0F else 0.0F
                val view = overlayBinding.root
                // A hidden overlay going to alpha 0 takes the value directly without animating.
                // Otherwise an animation runs, unless alpha already equals the target.
                if (view.isVisible || alpha != 0.0F) {
                    if (view.alpha == alpha) return
                    view.animate().apply AnimatedVisibilityListener@{
                        alpha(alpha)
                        interpolator = DecelerateInterpolator()

                        // The duration scales with the remaining distance: a full fade lasts 500
                        // ms, and going from alpha 0.5 to 1.0 lasts 500 * 0.5 = 250 ms.
                        setDuration((500L * abs(view.alpha - alpha) / 1.0F).toLong())
                        setListener(AnimatedVisibilityListener(view, alpha))
                    }.start()
                } else {
                    view.alpha = alpha
                }
            }
            // update all other components
            updateOrientationSpecificComponents(value !is Idle && value.metadata.landscape)
            updateGenericComponents()
            updateControlsVisibility(value !is Idle && value.metadata.controlsVisible)
            // The dialog is found by its tag, so repeated emissions with error set show it only
            // once, and any state without error dismisses it.
            if (value !is Idle && value.metadata.error) {
                ErrorDialogFragment()
                    .apply { applyFragmentBundle { } }
                    .showDialogIfAbsent(fragment.childFragmentManager, "ErrorDialogFragment")
            } else {
                fragment.childFragmentManager.dismissDialogByTag("ErrorDialogFragment")
            }
            // perform side-effects based on the new state
            when (value) {
                Idle -> Unit
                is Starting -> fragment.onVideoUrlChanged(value)
                is Playing -> fragment.onPlaybackStarted(value)
                is Paused -> fragment.pauseVideo()
                is Stopped -> fragment.stopVideo()
            }
            // Idle and Starting skip the seek while the video is still being set up. Stopped keeps
            // seekTo as a saved position for a later restart instead of seeking now.
            if ((!visibleStarting) && (value !is Stopped) && (value.metadata.seekTo != -1)) {
                // seek on the next main loop pass
                Handler(Looper.getMainLooper()).post { fragment.seekTo(value) }
            }
        }
    }
}
