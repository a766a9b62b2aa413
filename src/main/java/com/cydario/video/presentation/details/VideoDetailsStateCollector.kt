/*
 * Renders each emitted view-model State onto the video details screen. Each value is stored on the
 * activity and then drives, in one pass, the progress, overlay fade, buttons, inset padding,
 * upgrade context and error dialog. After that it makes one activity call chosen by state type and
 * may post a seek. New padding and animator listeners are created on every emission.
 */
package com.cydario.video.presentation.details

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.avatar.presentation.composables.WrappedFunction1
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils_ui.ErrorDialogFragment
import com.cydario.utils_ui.applyWindowInsets
import kotlinx.coroutines.flow.FlowCollector

private class VideoDetailsStateCollector<T>(private val activity: VideoDetailsActivity) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The type parameter is never checked, so any value that is not a State makes this cast
        // throw ClassCastException.
        val state = value as VideoDetailsViewModel.State

        activity.uiState = state

        // Loading means Starting, Preparing or Resizing. Buffering counts only while Playing, so a
        // Paused state with isBuffering set shows no progress.
        val isLoading = state is VideoDetailsViewModel.State.Starting || state is VideoDetailsViewModel.State.Preparing || state is VideoDetailsViewModel.State.Resizing
        val isFullscreen = state.metadata.isFullscreen
        val isBuffering = state is VideoDetailsViewModel.State.Playing && state.metadata.isBuffering

        // The progress view shows whenever the screen is loading or buffering, and the play button
        // below hides in exactly those cases.
        activity.binding.progress.isGone = !isLoading && !isBuffering
        activity.binding.details.isGone = isFullscreen

        activity.binding.overlayLayout.root.applyWindowInsets(ConditionalInsetsPaddingListener(isFullscreen))
        activity.binding.overlayLayout.title.isVisible = isFullscreen
        activity.binding.overlayLayout.play.isVisible = !isLoading && !isBuffering
        // The pause icon shows only while Playing; every other state shows the play icon.
        activity.binding.overlayLayout.play.setImageResource(
            if (state is VideoDetailsViewModel.State.Playing) {
                R.drawable.ic_media_control_pause
            } else {
                R.drawable.ic_media_control_play
            },
        )

        // Fade the overlay controls in or out
        val targetAlpha = if (state.metadata.areControlsVisible) 1f else 0f
        val layout = activity.binding.overlayLayout.root

        // An overlay that is already hidden and should stay hidden just gets alpha 0 with no
        // animation, so the listener's onAnimationStart never makes it briefly visible.
        if (layout.visibility != View.VISIBLE && targetAlpha == 0f) {
            layout.alpha = 0f
        } else if (layout.alpha != targetAlpha) {
            // The duration scales with the distance in alpha: a fade from 0.4 to 1 takes 500 × 0.6
            // = 300 ms, and a full fade takes 500 ms.
            val duration = 500L * Math.abs(layout.alpha - targetAlpha) / 1f

            layout.animate()
                .alpha(targetAlpha)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(duration.toLong())
                .setListener(VisibilityAnimatorListener(layout, targetAlpha))
                .start()
        }

        activity.binding.videoDetails.content.buttons.apply {
            like.isSelected = state.metadata.isLiked
            dislike.isSelected = state.metadata.isDisliked
            saved.isSelected = state.metadata.isSaved
            // The upgrade button hides when the user has gold access or the upgrade requirements
            // are already met.
            upgrade.isGone = state.metadata.hasGoldAccess || state.metadata.upgradeRequirements.isSatisfied
        }

        // The same isFullscreen flag drives both views: the root gets top inset padding only
        // outside fullscreen, and details gets inset bottom padding only in fullscreen.
        activity.binding.root.applyWindowInsets(ConditionalTopPaddingListener(isFullscreen))
        activity.binding.details.applyWindowInsets(ConditionalBottomPaddingListener(isFullscreen))

        // Logged-out users get a null modal context.
        activity.upgradeModalState = if (state.metadata.isLoggedIn) {
            UpgradeModalContext.VIDEOS_LOGGED_IN
        } else {
            null
        }

        // Both branches use the same tag, so the dialog shown here is the one that is dismissed
        // once a state without an error arrives.
        if (state.metadata.hasError) {
            val errorDialog = ErrorDialogFragment()
            errorDialog.applyFragmentManagerBundle(WrappedFunction1(1, null))
            errorDialog.showDialogIfAbsent(activity.supportFragmentManager, "ErrorDialogFragment")
        } else {
            activity.supportFragmentManager.dismissDialogByTag("ErrorDialogFragment")
        }

        // Covers every State; Idle and Preparing need no extra view work.
        when (state) {
            is VideoDetailsViewModel.State.Idle -> Unit
            is VideoDetailsViewModel.State.Preparing -> Unit
            is VideoDetailsViewModel.State.Paused -> activity.applyPlaybackState(state)
            is VideoDetailsViewModel.State.Playing -> activity.onPlaybackStarted(state)
            is VideoDetailsViewModel.State.Starting -> activity.bindVideoDetails(state)
            is VideoDetailsViewModel.State.Resizing -> activity.updateVideoLayout(state)
            is VideoDetailsViewModel.State.Stopped -> activity.onPlaybackEnded(state)
        }

        // A seek is posted only for states that are not loading, are not Stopped and have a
        // position other than -1. For example, Paused at 12000 posts one; Starting never does.
        if (!isLoading && state !is VideoDetailsViewModel.State.Stopped) {
            if (state.metadata.position != -1) {
                // runOnUiThread runs the seek at once when called on the main thread, and
                // otherwise posts it to the main thread.
                activity.runOnUiThread(SeekRunnable(activity, state))
            }
        }
    }
}
