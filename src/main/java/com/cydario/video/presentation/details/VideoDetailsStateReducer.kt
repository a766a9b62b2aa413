/*
 * Turns each view model event and the current screen state into the next state plus an optional
 * list of actions for the view model to carry out, with null meaning no action. Every handler
 * starts from the current state's screenMetadata. It then either passes new metadata to the
 * current state's reduce or builds a state of another kind. The main path runs from Idle to
 * Starting, to Resizing once the player is prepared, then to Playing or Paused. Preparing is used
 * while the player or refreshed details are awaited. play and pause build those last two states
 * and also show the controls and schedule or cancel hiding them.
 */
package com.cydario.video.presentation.details

import com.cydario.utils.toPairWithNull
import com.cydario.video.presentation.VideoDisplayItemsMapper
import javax.inject.Inject

private const val NO_INDEX = -1

/**
 * The next state and the actions to run; the list is null when there are none.
 */
private typealias ReducedState = Pair<VideoDetailsViewModel.State, List<VideoDetailsViewModel.Action>?>

internal class VideoDetailsStateReducer @Inject constructor(
    private val videosMapper: VideoDisplayItemsMapper,
) {
    fun reduce(
        currentState: VideoDetailsViewModel.State,
        event: VideoDetailsViewModel.Event,
    ): Pair<VideoDetailsViewModel.State, List<VideoDetailsViewModel.Action>?> {
        // The when is an expression without else, so it must be exhaustive over Event, and a new
        // event type does not compile until it is handled here.
        return when (event) {
            is VideoDetailsViewModel.Event.Created -> onCreated(event, currentState)
            is VideoDetailsViewModel.Event.OnPrepared -> onPrepared(event, currentState)
            is VideoDetailsViewModel.Event.OnResized -> onResized(event, currentState)
            is VideoDetailsViewModel.Event.OnHideControls -> onHideControls(event, currentState)
            is VideoDetailsViewModel.Event.OnScreenClick -> onScreenClick(event, currentState)
            is VideoDetailsViewModel.Event.OnPlayClick -> onPlayClick(event, currentState)
            is VideoDetailsViewModel.Event.OnStartSeek -> onStartSeek(event, currentState)
            is VideoDetailsViewModel.Event.OnSeek -> onSeek(event, currentState)
            is VideoDetailsViewModel.Event.OnFinishSeek -> onFinishSeek(event, currentState)
            is VideoDetailsViewModel.Event.OnAutoSeekCleanup -> onAutoSeekCleanup(event, currentState)
            is VideoDetailsViewModel.Event.OnPositionUpdate -> onPositionUpdate(event, currentState)
            is VideoDetailsViewModel.Event.OnBufferingStart -> onBufferingStart(event, currentState)
            is VideoDetailsViewModel.Event.OnBufferingEnd -> onBufferingEnd(event, currentState)
            is VideoDetailsViewModel.Event.OnLikeClick -> onLikeClick(event, currentState)
            is VideoDetailsViewModel.Event.OnDislikeClick -> onDislikeClick(event, currentState)
            is VideoDetailsViewModel.Event.OnSavedClick -> onSavedClick(event, currentState)
            is VideoDetailsViewModel.Event.OnUpgradeClick -> onUpgradeClick(event, currentState)
            is VideoDetailsViewModel.Event.OnUpgradeToGoldClick -> onUpgradeToGoldClick(event, currentState)
            is VideoDetailsViewModel.Event.OnUpgradeDialogDismiss -> onUpgradeDialogDismiss(event, currentState)
            is VideoDetailsViewModel.Event.OnVideoDetailsRefreshed -> onVideoDetailsRefreshed(event, currentState)
            is VideoDetailsViewModel.Event.OnConfigurationChanged -> onConfigurationChanged(event, currentState)
            is VideoDetailsViewModel.Event.OnResume -> onResume(event, currentState)
            is VideoDetailsViewModel.Event.OnPause -> onPause(event, currentState)
            is VideoDetailsViewModel.Event.OnComplete -> onComplete(event, currentState)
            is VideoDetailsViewModel.Event.Error -> onError(event, currentState)
        }
    }

    // Launching/setup

    private fun onCreated(
        event: VideoDetailsViewModel.Event.Created,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Only the first Created event starts playback. If the view model already holds a state,
        // as after the activity is recreated, that state is kept.
        return if (currentState is VideoDetailsViewModel.State.Idle) {
            VideoDetailsViewModel.State.Starting(event.screenMetadata).toPairWithNull()
        } else {
            currentState.toPairWithNull()
        }
    }

    private fun onVideoDetailsRefreshed(
        event: VideoDetailsViewModel.Event.OnVideoDetailsRefreshed,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Swap in the refreshed video and stop waiting for metadata
        val updatedVideo = videosMapper.toDetailsDisplayItem(
            event.video,
            isUserAuthorized = currentState.screenMetadata.isUserAuthorized,
        )
        val metadata = currentState.screenMetadata.copy(
            video = updatedVideo,
            isListeningForMetadata = false,
        )

        // Preparing while details were awaited, as set up by onResume after a login, goes back to
        // Starting. The activity sets the video path again when it enters Starting from another
        // state.
        return if (currentState is VideoDetailsViewModel.State.Preparing) {
            // The player was waiting for the metadata - it is ready now.
            VideoDetailsViewModel.State.Starting(metadata).toPairWithNull()
        } else {
            currentState.reduce(metadata).toPairWithNull()
        }
    }

    // Playback

    private fun onPrepared(
        event: VideoDetailsViewModel.Event.OnPrepared,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        val metadata = currentState.screenMetadata
        // Prepared is accepted only while Starting, or while Preparing with no details refresh
        // pending; during a pending refresh the callback is ignored.
        return if (currentState is VideoDetailsViewModel.State.Starting ||
            (currentState is VideoDetailsViewModel.State.Preparing && !metadata.isListeningForMetadata)
        ) {
            // Resizing keeps the state it came from. A completion of 0.4 on a 300000 ms video
            // gives a seek position of 120000, and a completion of 0 gives 0.
            VideoDetailsViewModel.State.Resizing(
                screenMetadata = metadata.copy(
                    videoWidth = event.width,
                    videoHeight = event.height,
                    videoLengthMillis = event.duration,
                    // Without an explicit seek position, continue from the stored completion
                    seekPosition = if (metadata.seekPosition == -1) {
                        (metadata.video.completionPercentage * event.duration).toInt()
                    } else {
                        metadata.seekPosition
                    },
                ),
                previousState = currentState,
            ).toPairWithNull()
        } else {
            // Not changing state in any other configuration
            currentState.toPairWithNull()
        }
    }

    private fun onResized(
        event: VideoDetailsViewModel.Event.OnResized,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        return if (currentState is VideoDetailsViewModel.State.Resizing) {
            afterResize(currentState)
        } else {
            currentState.toPairWithNull()
        }
    }

    // Decides where a resize ends from the state before it. After Starting or Preparing, playback
    // resumes through resumePlayback. After Playing it keeps playing, rescheduling the hide only
    // when controls show, since onConfigurationChanged cancelled it. Any other state gets the
    // resized metadata through its own reduce.
    private fun afterResize(resizing: VideoDetailsViewModel.State.Resizing): ReducedState {
        val previousState = resizing.previousState
        return when (previousState) {
            is VideoDetailsViewModel.State.Starting,
            -> resumePlayback(resizing)

            is VideoDetailsViewModel.State.Preparing -> resumePlayback(resizing)
            is VideoDetailsViewModel.State.Playing -> {
                if (resizing.screenMetadata.isControlsVisible) {
                    play(resizing.screenMetadata)
                } else {
                    VideoDetailsViewModel.State.Playing(resizing.screenMetadata).toPairWithNull()
                }
            }
            else -> previousState.reduce(resizing.screenMetadata).toPairWithNull()
        }
    }

    // Configuration change

    private fun onConfigurationChanged(
        event: VideoDetailsViewModel.Event.OnConfigurationChanged,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Starting and Preparing only record the orientation and keep waiting for the player.
        // Every other state enters Resizing. Playing also cancels the hide timer, which
        // afterResize schedules again if controls are visible.
        val metadata = currentState.screenMetadata.copy(isLandscapeOrientation = event.isLandscape)
        return if (currentState is VideoDetailsViewModel.State.Starting ||
            currentState is VideoDetailsViewModel.State.Preparing
        ) {
            currentState.reduce(metadata).toPairWithNull()
        } else {
            VideoDetailsViewModel.State.Resizing(metadata, currentState) to if (currentState is VideoDetailsViewModel.State.Playing) {
                listOf(VideoDetailsViewModel.Action.CancelHideControls)
            } else {
                null
            }
        }
    }

    // Lifecycle

    private fun onResume(
        event: VideoDetailsViewModel.Event.OnResume,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // A login seen on resume takes priority over every other case. The screen goes to
        // Preparing, marked as waiting for details, and asks for the video to be refreshed;
        // onVideoDetailsRefreshed turns the result back into Starting.
        val isNowLoggedIn = event.isLoggedIn && !currentState.screenMetadata.isUserAuthorized
        return when {
            isNowLoggedIn -> {
                VideoDetailsViewModel.State.Preparing(
                    screenMetadata = currentState.screenMetadata.copy(
                        isUserAuthorized = event.isLoggedIn,
                        isListeningForMetadata = true,
                    )
                ) to listOf(
                    VideoDetailsViewModel.Action.RefreshVideoDetails(
                        id = currentState.screenMetadata.video.id,
                    )
                )
            }
            // With no recorded video length, the video is started over from Starting.
            currentState is VideoDetailsViewModel.State.Paused &&
                currentState.screenMetadata.videoLengthMillis == 0 -> {
                VideoDetailsViewModel.State.Starting(currentState.screenMetadata).toPairWithNull()
            }
            // A paused state with errors stays paused. Otherwise a duration of -1 from the player
            // means it holds no prepared media, so the state waits in Preparing for onPrepared,
            // which accepts it while no refresh is pending. Any other duration resumes directly.
            currentState is VideoDetailsViewModel.State.Paused && !currentState.screenMetadata.hasErrors -> {
                if (event.duration == -1) {
                    VideoDetailsViewModel.State.Preparing(currentState.screenMetadata).toPairWithNull()
                } else {
                    resumePlayback(currentState)
                }
            }
            else -> currentState.toPairWithNull()
        }
    }

    private fun onPause(
        event: VideoDetailsViewModel.Event.OnPause,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        val metadata = currentState.screenMetadata
        // The position is stored as the seek position, so the next prepare starts where playback
        // stopped.
        var reduced = pause(metadata.copy(seekPosition = metadata.currentPosition))
        // Outside Starting and Preparing, completion is reported as position over length, and
        // anything past 90% counts as 1. So 95000 of 100000 ms reports 1, while 45000 reports
        // 0.45.
        if (currentState !is VideoDetailsViewModel.State.Starting &&
            currentState !is VideoDetailsViewModel.State.Preparing
        ) {
            var nextCompletion = metadata.currentPosition.toFloat() / metadata.videoLengthMillis
            if (nextCompletion > COMPLETION_THRESHOLD) {
                nextCompletion = 1F
            }
            // Update video in the UI as well
            reduced = reduced
                .appendAction(VideoDetailsViewModel.Action.UpdateVideoCompletion(metadata.video.id, nextCompletion))
                .appendAction(VideoDetailsViewModel.Action.UpdateVideoInLists(
                    video = metadata.video.copy(
                        completionPercentage = nextCompletion,
                        isLiked = metadata.isLiked,
                        isDisliked = metadata.isDisliked,
                        isSaved = metadata.isSaved,
                    ),
                ))
        }
        return reduced
    }

    private fun onComplete(
        event: VideoDetailsViewModel.Event.OnComplete,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Reaching the end pauses with the controls shown and leaves the stored positions as they
        // are.
        return pause(currentState.screenMetadata)
    }

    private fun onError(
        event: VideoDetailsViewModel.Event.Error,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // hasErrors keeps onResume's resume branch from restarting this paused state.
        return pause(currentState.screenMetadata.copy(hasErrors = true))
    }

    // Player updates

    private fun onHideControls(
        event: VideoDetailsViewModel.Event.OnHideControls,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isControlsVisible = false,
            ),
        ).toPairWithNull()
    }

    private fun onScreenClick(
        event: VideoDetailsViewModel.Event.OnScreenClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        val metadata = currentState.screenMetadata
        // While playing, a tap toggles the controls and schedules hiding only when they become
        // visible. While paused, they toggle with no timer. Other states ignore taps.
        return when (currentState) {
            is VideoDetailsViewModel.State.Playing -> {
                if (metadata.isControlsVisible) {
                    VideoDetailsViewModel.State.Playing(
                        screenMetadata = currentState.screenMetadata.copy(
                            isControlsVisible = false,
                        ),
                    ) to listOf(VideoDetailsViewModel.Action.CancelHideControls)
                } else {
                    VideoDetailsViewModel.State.Playing(
                        screenMetadata = currentState.screenMetadata.copy(
                            isControlsVisible = true,
                        ),
                    ) to listOf(VideoDetailsViewModel.Action.ScheduleHideControls)
                }
            }
            is VideoDetailsViewModel.State.Paused -> {
                VideoDetailsViewModel.State.Paused(
                    screenMetadata = metadata.copy(
                        isControlsVisible = !metadata.isControlsVisible,
                    ),
                ).toPairWithNull()
            }
            else -> currentState.toPairWithNull()
        }
    }

    private fun onPlayClick(
        event: VideoDetailsViewModel.Event.OnPlayClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Play toggles between Playing and Paused; in any other state, such as while loading, it
        // does nothing.
        return when (currentState) {
            is VideoDetailsViewModel.State.Playing -> pause(currentState.screenMetadata)
            is VideoDetailsViewModel.State.Paused -> play(currentState.screenMetadata)
            else -> currentState.toPairWithNull()
        }
    }

    private fun onStartSeek(
        event: VideoDetailsViewModel.Event.OnStartSeek,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Seeking pauses playback and sets isSeekActive to remember that it was playing. A seek
        // started while not Playing leaves the flag false.
        return if (currentState is VideoDetailsViewModel.State.Playing) {
            pause(
                metadata = currentState.screenMetadata.copy(
                    isSeekActive = true,
                ),
            )
        } else {
            currentState.toPairWithNull()
        }
    }

    private fun onSeek(
        event: VideoDetailsViewModel.Event.OnSeek,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // The slider value is truncated, then read as thousandths of the length: 500.7 on a 120000
        // ms video gives 500 * 120000 / 1000 = 60000 ms.
        val position = scaleToDuration(event.pos, currentState.screenMetadata.videoLengthMillis)
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                seekPosition = position,
                currentPosition = position,
            ),
        ).toPairWithNull()
    }

    private fun onFinishSeek(
        event: VideoDetailsViewModel.Event.OnFinishSeek,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        val metadata = currentState.screenMetadata.copy(
            seekPosition = -1,
            isSeekActive = false,
        )
        // Both the seek position and the flag are cleared. Playback resumes only if it was playing
        // when the seek began; otherwise the state becomes Paused, whatever kind it was.
        return if (currentState.screenMetadata.isSeekActive) {
            play(metadata)
        } else {
            VideoDetailsViewModel.State.Paused(metadata).toPairWithNull()
        }
    }

    private fun onAutoSeekCleanup(
        event: VideoDetailsViewModel.Event.OnAutoSeekCleanup,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Resets seekPosition to -1, the value onPrepared reads as no explicit position.
        // resumePlayback requests this through CleanupAutoSeek.
        val metadata = currentState.screenMetadata.copy(
            seekPosition = -1,
        )
        return currentState.reduce(metadata).toPairWithNull()
    }

    private fun onPositionUpdate(
        event: VideoDetailsViewModel.Event.OnPositionUpdate,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Only the current position changes; the seek position kept for restoring is left as it
        // is.
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                currentPosition = event.pos,
            )
        ).toPairWithNull()
    }

    private fun onBufferingStart(
        event: VideoDetailsViewModel.Event.OnBufferingStart,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isBuffering = true,
            )
        ).toPairWithNull()
    }

    private fun onBufferingEnd(
        event: VideoDetailsViewModel.Event.OnBufferingEnd,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isBuffering = false,
            )
        ).toPairWithNull()
    }

    // Video updates

    private fun onLikeClick(
        event: VideoDetailsViewModel.Event.OnLikeClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Like and dislike exclude each other: each click toggles its own flag and clears the
        // other one. The resulting flags are sent in UpdateVideoStatus.
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isLiked = !currentState.screenMetadata.isLiked,
                isDisliked = false,
            )
        ).withVideoStatusUpdate()
    }

    private fun onDislikeClick(
        event: VideoDetailsViewModel.Event.OnDislikeClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isLiked = false,
                isDisliked = !currentState.screenMetadata.isDisliked,
            )
        ).withVideoStatusUpdate()
    }

    private fun onSavedClick(
        event: VideoDetailsViewModel.Event.OnSavedClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // Saved toggles on its own without touching like or dislike.
        return currentState.reduce(
            metadata = currentState.screenMetadata.copy(
                isSaved = !currentState.screenMetadata.isSaved,
            )
        ).withVideoStatusUpdate()
    }

    private fun onUpgradeClick(
        event: VideoDetailsViewModel.Event.OnUpgradeClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // If the dialog opens during playback, playback pauses and isSeekActive is reused to mark
        // that it should resume when the dialog is dismissed.
        return if (currentState is VideoDetailsViewModel.State.Playing) {
            pause(
                currentState.screenMetadata.copy(
                    isSeekActive = true,
                    isUpgradeDialogShowing = true,
                )
            )
        } else {
            currentState.reduce(
                metadata = currentState.screenMetadata.copy(isUpgradeDialogShowing = true),
            ).toPairWithNull()
        }
    }

    private fun onUpgradeToGoldClick(
        event: VideoDetailsViewModel.Event.OnUpgradeToGoldClick,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        // The dialog's button reports the click and then dismisses. Clearing isSeekActive here
        // means the dismiss event arriving after this click leaves playback paused.
        val metadata = currentState.screenMetadata.copy(
            isSeekActive = false,
            isUpgradeDialogShowing = false,
        )
        val action = VideoDetailsViewModel.Action.NavigateToUpgrade
        return currentState.reduce(metadata) to listOf(action)
    }

    private fun onUpgradeDialogDismiss(
        event: VideoDetailsViewModel.Event.OnUpgradeDialogDismiss,
        currentState: VideoDetailsViewModel.State,
    ): ReducedState {
        val metadata = currentState.screenMetadata.copy(
            isSeekActive = false,
            isUpgradeDialogShowing = false,
        )
        // Playback resumes only when the dialog paused it and nothing, such as an upgrade click,
        // has cleared that mark since.
        return if (currentState.screenMetadata.isSeekActive && currentState is VideoDetailsViewModel.State.Paused) {
            play(metadata)
        } else {
            currentState.reduce(metadata).toPairWithNull()
        }
    }

    // Side effects

    private fun pause(metadata: VideoDetailsViewModel.ScreenMetadata): ReducedState {
        // Pausing shows the controls and cancels any pending hide, so they stay on screen while
        // paused.
        return VideoDetailsViewModel.State.Paused(metadata.copy(
            isControlsVisible = true,
        )) to listOf(VideoDetailsViewModel.Action.CancelHideControls)
    }

    private fun play(metadata: VideoDetailsViewModel.ScreenMetadata): ReducedState {
        // Playing starts with the controls shown and schedules their hiding.
        return VideoDetailsViewModel.State.Playing(metadata.copy(
            isControlsVisible = true,
        )) to listOf(VideoDetailsViewModel.Action.ScheduleHideControls)
    }

    private fun resumePlayback(state: VideoDetailsViewModel.State): ReducedState {
        // The isPaused flag in the metadata chooses between paused and playing. Either way
        // CleanupAutoSeek is appended, so the seek position used to restore playback is cleared
        // afterwards.
        return if (state.screenMetadata.isPaused) {
            pause(state.screenMetadata)
        } else {
            play(state.screenMetadata)
        }.appendAction(VideoDetailsViewModel.Action.CleanupAutoSeek)
    }

    // Side effect helpers

    private fun VideoDetailsViewModel.State.withVideoStatusUpdate(): ReducedState {
        val metadata = screenMetadata
        return this to listOf(
            VideoDetailsViewModel.Action.UpdateVideoStatus(
                id = metadata.video.id,
                isLiked = metadata.isLiked,
                isDisliked = metadata.isDisliked,
                isSaved = metadata.isSaved,
            )
        )
    }

    // The progress is truncated to a whole number before scaling
    private fun scaleToDuration(progress: Float, duration: Int): Int {
        return (progress.toLong() * duration / 1000f).toInt()
    }

    private fun ReducedState.appendAction(action: VideoDetailsViewModel.Action): ReducedState {
        // A null list becomes a one-element list; an existing list is copied with the action at
        // its end.
        return first to (second?.plus(action) ?: listOf(action))
    }

    companion object {
        /**
         * Share of the length above which a pause records the video as fully watched.
         */
        private const val COMPLETION_THRESHOLD = .9f
    }
}
