/*
 * Turns the video-details screen's current state and one incoming event into the next state plus a
 * list of side effects for the caller to run. `reduce` switches on the event, then usually on the
 * current state's subtype. Private helpers build the common outcomes: Paused, Playing or Stopped
 * with controls shown, each with its controls-timer effect. Every state carries a `ScreenMetadata`
 * that is replaced through `copy` rather than changed in place, and a `seekTo` of -1 means no
 * pending seek. Playback normally moves Idle → Starting on Created, Starting or Preparing →
 * Resizing on OnPrepared, and Resizing → a resolved state on OnResized.
 */
package com.cydario.video.presentation.details

import com.cydario.analytics.event.video.VideoDislikedEvent
import com.cydario.analytics.event.video.VideoLikedEvent
import com.cydario.analytics.event.video.VideoSavedEvent
import com.cydario.analytics.event.video.VideoWatchedEvent
import com.cydario.utils.appendAction
import com.cydario.utils.noAction
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.presentation.VideoDisplayMapper
import com.cydario.video.presentation.details.VideoDetailsViewModel.Effect
import com.cydario.video.presentation.details.VideoDetailsViewModel.Event
import com.cydario.video.presentation.details.VideoDetailsViewModel.ScreenMetadata
import com.cydario.video.presentation.details.VideoDetailsViewModel.State
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The injected mapper is used only to rebuild the display item when refreshed video details
 * arrive.
 */
internal class VideoDetailsReducer @Inject constructor(
    private val videosMapper: VideoDisplayMapper,
) {

    /**
     * Cancelling the hide timer keeps the controls on screen for as long as playback stays paused.
     */
    private fun pausedState(metadata: ScreenMetadata): Pair<State, List<Effect>> = State.Paused(
        metadata = metadata.copy(
            controlsVisible = true,
        ),
    ) to listOf(Effect.CancelHideControls)

    /**
     * Builds a Playing state with controls visible and schedules their auto-hide, so they
     * disappear after a while on their own.
     */
    private fun endedState(metadata: ScreenMetadata): Pair<State, List<Effect>> = State.Playing(
        metadata = metadata.copy(
            controlsVisible = true,
        ),
    ) to listOf(Effect.ScheduleHideControls)

    /**
     * Builds a Stopped state with controls visible and no hide timer; OnStop, OnComplete and Error
     * all end here.
     */
    private fun bufferingState(metadata: ScreenMetadata): Pair<State, List<Effect>> = State.Stopped(
        metadata = metadata.copy(
            controlsVisible = true,
        ),
    ) to listOf(Effect.CancelHideControls)

    /**
     * CleanupAutoSeek is appended after the Paused or Playing outcome, so it runs after that
     * outcome's timer effect.
     */
    private fun State.resolveState(): Pair<State, List<Effect>> {
        // resolved states are Playing and Paused states - it depends on whether the upgrade dialog is shown
        return when (metadata.upgradeDialogShown) {
            // Pausing while the upgrade dialog is up keeps the video from playing behind it.
            true -> pausedState(metadata = metadata)
            false -> endedState(metadata = metadata)
        } appendAction Effect.CleanupAutoSeek
    }

    /**
     * Leaves the state as it is and emits one UpdateVideoStatus with the metadata's liked,
     * disliked and saved flags. Callers apply `withMetadata` first, so the effect carries the
     * toggled values.
     */
    private fun State.updateDisplay(): Pair<State, List<Effect>> {
        return this to listOf(
            Effect.UpdateVideoStatus(
                liked = metadata.videoLiked,
                disliked = metadata.videoDisliked,
                saved = metadata.videoSaved,
                videoId = metadata.video.id,
            ),
        )
    }

    /**
     * Any event that does not fit the current state returns that state unchanged with `noAction`.
     * The effect list can be null: the configuration-change branch returns null for states other
     * than Playing.
     */
    fun reduce(currentState: State, event: Event): Pair<State, List<Effect>?> {

        return when (event) {
            is Event.Created -> when (currentState) {
                is State.Idle -> State.Starting(metadata = event.metadata).noAction()
                else -> currentState.noAction()
            }

            is Event.OnPrepared -> {

                when (currentState) {
                    is State.Preparing -> {
                        // While details are being refreshed after a premium upgrade, the prepared
                        // callback is ignored. OnVideoDetailsRefreshed later moves Preparing to
                        // Starting, so the next OnPrepared is handled.
                        if (currentState.metadata.refreshingVideoDetails) {
                            currentState.noAction()
                        } else {
                            // A pending seek is kept unless it is -1. Otherwise playback resumes
                            // from the stored completion fraction, and anything above 0.9 restarts
                            // at 0. Example: duration 120000 and completion 0.25 give seekTo
                            // 30000; completion 0.95 gives 0.
                            State.Resizing(
                                metadata = currentState.metadata.copy(
                                    videoWidth = event.videoWidth,
                                    duration = event.duration,
                                    videoHeight = event.videoHeight,
                                    seekTo = currentState.metadata.seekTo.takeIf { currentState.metadata.seekTo != -1 }
                                        ?: (
                                            if (currentState.metadata.video.completion > 0.9f) {
                                                0
                                            } else {
                                                (event.duration * currentState.metadata.video.completion).toInt()
                                            }
                                            ),
                                ),
                                previousState = currentState,
                            ).noAction()
                        }
                    }

                    is State.Starting -> State.Resizing(
                        metadata = currentState.metadata.copy(
                            videoWidth = event.videoWidth,
                            duration = event.duration,
                            videoHeight = event.videoHeight,
                            seekTo = currentState.metadata.seekTo.takeIf { it != -1 }
                                ?: if (currentState.metadata.video.completion > 0.9f) {
                                    // Same start-position rule as the Preparing branch: an
                                    // explicit seek wins, and almost finished videos start over.
                                    0
                                } else {
                                    (event.duration * currentState.metadata.video.completion).toInt()
                                },
                        ),
                        previousState = currentState,
                    ).noAction()

                    else -> currentState.noAction()
                }
            }

            // OnResized is handled only in Resizing, the transient state that remembers where it
            // came from.
            Event.OnResized -> when (currentState) {
                is State.Resizing -> {
                    // A fresh start resolves to Playing or Paused, depending on the upgrade
                    // dialog. A Playing state resumes as Playing, re-arming the hide timer only if
                    // controls are visible. Any other previous state is restored with the resized
                    // metadata.
                    when (currentState.previousState) {
                        is State.Starting -> currentState.resolveState()
                        is State.Preparing -> currentState.resolveState()
                        is State.Playing -> {
                            if (currentState.metadata.controlsVisible) {
                                endedState(metadata = currentState.metadata)
                            } else {
                                State.Playing(metadata = currentState.metadata).noAction()
                            }
                        }

                        else -> currentState.previousState.withMetadata(currentState.metadata).noAction()
                    }
                }

                else -> currentState.noAction()
            }

            // Applies to every state, so a late hide-timer firing only clears the visibility flag
            // and never changes playback.
            Event.OnHideControls -> currentState.withMetadata(
                metadata = currentState.metadata.copy(
                    controlsVisible = false,
                ),
            ).noAction()

            // In Playing, each tap toggles the controls and starts or cancels the auto-hide timer
            // to match. In Paused, the toggle has no timer, because paused controls never hide on
            // their own.
            Event.OnScreenClick -> when (currentState) {
                is State.Playing -> when (currentState.metadata.controlsVisible) {
                    true -> State.Playing(metadata = currentState.metadata.copy(controlsVisible = false)) to
                        listOf(Effect.CancelHideControls)

                    false -> State.Playing(metadata = currentState.metadata.copy(controlsVisible = true)) to
                        listOf(Effect.ScheduleHideControls)
                }

                is State.Paused -> {
                    State.Paused(
                        metadata = currentState.metadata.copy(
                            controlsVisible = !currentState.metadata.controlsVisible,
                        ),
                    ).noAction()
                }

                else -> currentState.noAction()
            }

            // From Stopped, play goes back to Starting so the player is prepared again rather than
            // resumed.
            Event.OnPlayClick -> when (currentState) {
                is State.Playing -> pausedState(metadata = currentState.metadata)
                is State.Paused -> endedState(metadata = currentState.metadata)
                is State.Stopped -> State.Starting(metadata = currentState.metadata).noAction()
                else -> currentState.noAction()
            }

            Event.OnStartSeek -> {
                if (currentState is State.Playing) {
                    // Pausing during a drag and setting `autoPlayAfterAction` lets OnFinishSeek
                    // resume playback only if the video was playing when the drag began.
                    pausedState(metadata = currentState.metadata.copy(autoPlayAfterAction = true))
                } else {
                    currentState.noAction()
                }
            }

            is Event.OnSeek -> {
                // Progress is scaled per thousand of the duration. Example: progress 500 with
                // duration 60000 gives position and seekTo 30000.
                val newPosition = (event.progress * currentState.metadata.duration / 1000f).toInt()
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        position = newPosition,
                        seekTo = newPosition,
                    ),
                ).noAction()
            }

            Event.OnFinishSeek -> {
                // Clearing `seekTo` and the auto-play flag first means both outcomes start from
                // the same reset metadata.
                val preparedMetadata = currentState.metadata.copy(
                    autoPlayAfterAction = false,
                    seekTo = -1,
                )
                // Without the auto-play flag the result is Paused whatever the previous state was,
                // including a seek that began outside Playing.
                when (currentState.metadata.autoPlayAfterAction) {
                    true -> {
                        endedState(metadata = preparedMetadata)
                    }

                    false -> {
                        State.Paused(metadata = preparedMetadata).noAction()
                    }
                }
            }

            is Event.OnAutoSeekCleanup -> {
                // Resetting `seekTo` to -1 drops the consumed seek. A later OnPrepared then starts
                // from the completion fraction instead of reapplying an old position.
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        seekTo = -1,
                    ),
                ).noAction()
            }

            is Event.OnPositionUpdate -> {
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        position = event.position,
                    ),
                ).noAction()
            }

            Event.OnBufferingStart -> currentState.withMetadata(
                metadata = currentState.metadata.copy(
                    buffering = true,
                ),
            ).noAction()

            Event.OnBufferingEnd -> currentState.withMetadata(
                metadata = currentState.metadata.copy(
                    buffering = false,
                ),
            ).noAction()

            is Event.OnLikeClick -> {
                // Liking clears any dislike, so the two flags are never both true after this
                // branch. The analytics event carries the new liked value, not the old one.
                val videoLiked = !currentState.metadata.videoLiked
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        videoLiked = videoLiked,
                        videoDisliked = false,
                    ),
                ).updateDisplay() appendAction Effect.TrackEvent(
                    event =
                        VideoLikedEvent(id = currentState.metadata.video.id, isLiked = videoLiked),
                )
            }

            // Mirrors the like branch: a dislike always clears the like flag.
            Event.OnDislikeClick -> {
                val videoDisliked = !currentState.metadata.videoDisliked
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        videoLiked = false,
                        videoDisliked = videoDisliked,
                    ),
                ).updateDisplay() appendAction Effect.TrackEvent(
                    event = VideoDislikedEvent(
                        id = currentState.metadata.video.id,
                        isDisliked = videoDisliked,
                    ),
                )
            }

            // Saving toggles independently of the like and dislike flags.
            Event.OnSavedClick -> {
                val videoSaved = !currentState.metadata.videoSaved
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(videoSaved = videoSaved),
                ).updateDisplay() appendAction Effect.TrackEvent(
                    event = VideoSavedEvent(
                        id = currentState.metadata.video.id,
                        isSaved = videoSaved,
                    ),
                )
            }

            // In Playing, opening the upgrade dialog pauses and remembers to resume on dismiss. In
            // other states, only the dialog flag is set.
            Event.OnUpgradeClick ->
                when (currentState) {
                    is State.Playing -> pausedState(
                        metadata = currentState.metadata.copy(autoPlayAfterAction = true, upgradeDialogShown = true),
                    )

                    else -> currentState.withMetadata(
                        metadata = currentState.metadata.copy(
                            upgradeDialogShown = true,
                        ),
                    ).noAction()
                }

            // Closes the dialog and drops auto-play, so leaving for the upgrade screen does not
            // resume playback here. Navigation receives the video id, category and skill level.
            Event.OnUpgradeToGoldClick ->
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        autoPlayAfterAction = false,
                        upgradeDialogShown = false,
                    ),
                ) to
                    listOf(
                        Effect.NavigateToUpgrade(
                            eventData = UpgradeEventData.Video(
                                videoId = currentState.metadata.video.id,
                                videoCategory = currentState.metadata.video.category,
                                videoSkillLevel = currentState.metadata.video.skillLevel,
                            ),
                        ),
                    )

            Event.OnUpgradeDialogDismiss ->
                when {
                    // Playback resumes only when the dialog's own pause is still in effect: Paused
                    // with the auto-play flag set. Every other case just clears both flags.
                    currentState.metadata.autoPlayAfterAction && currentState is State.Paused -> {
                        endedState(
                            metadata = currentState.metadata.copy(
                                autoPlayAfterAction = false,
                                upgradeDialogShown = false,
                            ),
                        )
                    }

                    else -> {
                        currentState.withMetadata(
                            metadata = currentState.metadata.copy(
                                autoPlayAfterAction = false,
                                upgradeDialogShown = false,
                            ),
                        ).noAction()
                    }
                }

            is Event.OnVideoDetailsRefreshed ->
                currentState.withMetadata(
                    metadata = currentState.metadata.copy(
                        video = videosMapper.toVideoDetailsDisplayItem(
                            videoItem = event.videoItem,
                            source = currentState.metadata.video.source,
                        ),
                        refreshingVideoDetails = false,
                    ),
                ).noAction().let {
                    // Leaving Preparing for Starting restarts preparation with the refreshed
                    // video, because Preparing ignored OnPrepared while the refresh flag was set.
                    when {
                        currentState is State.Preparing -> State.Starting(it.first.metadata).noAction()
                        else -> it
                    }
                }

            is Event.OnConfigurationChanged -> {
                // Only the full-screen flag changes here; the new dimensions are taken up later
                // through Resizing.
                val metadata = currentState.metadata.copy(fullScreen = event.fullScreen)
                // Starting and Preparing keep their state, because their coming OnPrepared already
                // passes through Resizing. Other states enter Resizing with themselves as
                // `previousState`. Playing cancels its hide timer, since OnResized re-schedules
                // it.
                if (currentState !is State.Starting && currentState !is State.Preparing) {
                    State.Resizing(metadata = metadata, previousState = currentState) to
                        when (currentState) {
                            is State.Playing -> listOf(Effect.CancelHideControls)
                            else -> null
                        }
                } else {
                    currentState.withMetadata(metadata).noAction()
                }
            }

            is Event.OnResume -> when {
                // Checked first, so a user who became premium while away always gets a Preparing
                // state and a details refresh, even if Stopped.
                !currentState.metadata.userPremium && event.newUserPremium -> {
                    State.Preparing(
                        metadata = currentState.metadata.copy(
                            userPremium = event.newUserPremium,
                            refreshingVideoDetails = true,
                        ),
                    ) to listOf(Effect.RefreshVideoDetails(videoId = currentState.metadata.video.id))
                }

                currentState is State.Stopped && currentState.metadata.duration == 0 -> {
                    // player hasn't started yet
                    State.Starting(metadata = currentState.metadata).noAction()
                }

                // The error flag set by Event.Error keeps a failed Stopped state from resuming
                // here.
                currentState is State.Stopped && !currentState.metadata.error -> when {
                    // A player duration of -1 means the player has no loaded media, so preparation
                    // starts again; otherwise the Stopped state resolves straight to Playing or
                    // Paused.
                    event.currentPlayerDuration == -1 ->
                        State.Preparing(metadata = currentState.metadata).noAction()

                    else ->
                        currentState.resolveState()
                }

                else -> currentState.noAction()
            }

            is Event.OnPause -> {
                // Only Playing reacts, so pausing an already paused or stopped screen changes
                // nothing.
                when (currentState) {
                    is State.Playing -> pausedState(metadata = currentState.metadata)
                    else -> currentState.noAction()
                }
            }

            is Event.OnStop -> {
                val metadata = currentState.metadata
                // Copying `position` into `seekTo` makes the next preparation resume exactly where
                // playback stopped.
                val newStateWithEffect = bufferingState(metadata.copy(seekTo = metadata.position))
                // Starting and Preparing skip completion reporting and return only the Stopped
                // state.
                if (currentState is State.Starting || currentState is State.Preparing) {
                    newStateWithEffect
                } else {
                    // Example: position 45000 of 60000 gives 0.75 and a tracked progress of 75.
                    // When position and duration are both 0, the result is NaN and becomes 0. A
                    // positive position over a zero duration gives infinity, which is above 0.9
                    // and so becomes 1.
                    val completion = (metadata.position.toFloat() / metadata.duration)
                        .let {
                            when {
                                it > 0.9f -> 1f
                                it.isNaN() -> 0f
                                else -> it
                            }
                        }
                    // Effects run in order: cancel the hide timer, store the completion, update
                    // the video in lists, then track the watch.
                    newStateWithEffect appendAction
                        Effect.UpdateVideoCompletion(metadata.video.id, completion) appendAction
                        Effect.UpdateVideoInLists(
                            video = VideoDetailsDisplayItem.copyWithStateChange(
                                item = metadata.video,
                                completion = completion,
                                liked = metadata.videoLiked,
                                disliked = metadata.videoDisliked,
                                saved = metadata.videoSaved,
                            ),
                        ) appendAction
                        Effect.TrackEvent(
                            event = VideoWatchedEvent(
                                isFree = metadata.video.isFree,
                                isDemo = !metadata.video.isFree && !metadata.userPremium,
                                id = metadata.video.id,
                                progress = (completion * 100).roundToInt(),
                            ),
                        )
                }
            }

            // Completion stops the screen without reporting completion; that report happens only
            // on OnStop.
            Event.OnComplete -> {
                bufferingState(metadata = currentState.metadata)
            }

            Event.Error -> {
                // error keeps OnResume from resuming this Stopped state.
                bufferingState(metadata = currentState.metadata.copy(error = true))
            }
        }
    }
}
