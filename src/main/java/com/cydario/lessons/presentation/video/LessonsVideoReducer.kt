/*
 * Computes the next screen state and its effects from the current state and an incoming event,
 * without running any effect itself. Every state carries ScreenMetadata. Most events only copy it
 * with one field changed and keep the state kind through withMetadata. Play, pause, seek, resume,
 * stop and error events move between Starting, Playing, Paused and Stopped. The helpers that enter
 * Playing, Paused or Stopped also force the controls visible and attach the matching hide-controls
 * effect, so the hide timer stays tied to those transitions.
 */
package com.cydario.lessons.presentation.video

import android.content.res.Configuration
import com.cydario.analytics.event.lessons.LessonStartEvent
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.Error
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnAutoSeekCleanup
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnBufferingEnd
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnBufferingStart
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnComplete
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnCreate
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnErrorDismissed
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnFinishSeek
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnHideControls
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnPause
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnPlayClick
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnPositionUpdate
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnPrepared
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnResume
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnScreenClick
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnSeek
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnStartSeek
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnStop
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event.OnTakeTestClick
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.ScreenMetadata
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Idle
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Paused
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Playing
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Starting
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State.Stopped
import com.cydario.utils.appendAction
import com.cydario.utils.noActions

/**
 * Lessons video screen reducer.
 *
 * Reducer defines a transition function between [State]s based on the received [Event].
 * All state transitions should be obtained from this transition function.
 *
 * [Effect]s that should be performed are returned alongside the new [State].
 */
internal object LessonsVideoReducer {

    /**
     * Pairs a state with exactly one effect; the transition helpers below build on it.
     */
    private fun event(state: State, action: Effect): Pair<State, List<Effect>> = state to listOf(action)

    /**
     * Entering Paused shows the controls and cancels any pending hide, so the controls stay on
     * screen while paused.
     */
    private fun State.paused(
        metadata: ScreenMetadata,
    ): Pair<State, List<Effect>> = event(
        state = Paused(
            metadata.copy(
                controlsVisible = true,
            )
        ),
        Effect.CancelHideControls,
    )

    /**
     * Entering Playing shows the controls and schedules them to be hidden again through the view
     * model's controls job.
     */
    private fun State.playing(
        metadata: ScreenMetadata,
    ): Pair<State, List<Effect>> = event(
        state = Playing(
            metadata.copy(
                controlsVisible = true,
            )
        ),
        Effect.ScheduleHideControls,
    )

    /**
     * Entering Stopped, used for stop, completion, error and the take-test action, shows the
     * controls and cancels any pending hide.
     */
    private fun State.finished(
        metadata: ScreenMetadata
    ): Pair<State, List<Effect>> = event(
        state = Stopped(
            metadata.copy(
                controlsVisible = true,
            )
        ),
        Effect.CancelHideControls,
    )

    fun reduce(
        currentState: State,
        event: Event,
    ): Pair<State, List<Effect>> = when (event) {
        is OnCreate -> {
            // Any orientation value other than landscape, including undefined, is treated as
            // portrait.
            val landscape = event.orientation == Configuration.ORIENTATION_LANDSCAPE
            // From Idle, a previous metadata is reused with seekTo set to its saved position, so
            // playback can resume there. A position of 0 gives seekTo -1, which the renderer
            // treats as no pending seek. Any other state keeps its metadata, including seekTo, and
            // only updates landscape.
            val newMetadata = when (currentState) {
                // Fragment creation
                Idle -> {
                    // Restore previous metadata or create a new one
                    event.previousMetadata?.let { previous ->
                        previous.copy(
                            landscape = landscape,
                            seekTo = if (previous.position != 0) previous.position else -1,
                        )
                    } ?: ScreenMetadata(
                        lessonDetails = event.lessonDetails,
                        landscape = landscape,
                        controlsVisible = false,
                        duration = 0,
                        position = 0,
                        buffering = false,
                        autoPlayAfterSeek = false,
                        seekTo = -1,
                        error = false,
                    )
                }
                // Fragment re-creation
                else -> with(currentState.metadata) {
                    copy(
                        landscape = landscape,
                    )
                }
            }
            // Every creation restarts at Starting with no effects; the renderer calls
            // onVideoUrlChanged for Starting.
            noActions(Starting(newMetadata))
        }
        is OnPrepared -> when (currentState) {
            is Starting -> {
                // Only Starting accepts the prepared duration. The extra CleanupAutoSeek effect
                // makes the view model run its seek cleanup after the ScheduleHideControls effect
                // added by playing.
                currentState.playing(
                    currentState.metadata.copy(
                        duration = event.duration,
                    )
                ).appendAction(Effect.CleanupAutoSeek)
            }
            else -> noActions(currentState)
        }
        // Hides the controls in whatever state is current, keeping the state kind and issuing no
        // effects.
        OnHideControls -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    controlsVisible = false,
                )
            )
        )
        OnScreenClick -> {
            val metadata = currentState.metadata
            when (currentState) {
                is Playing -> {
                    // While playing, a tap toggles the controls and keeps the hide timer in step:
                    // hiding cancels the pending hide, and showing schedules a new one.
                    when (metadata.controlsVisible) {
                        true -> {
                            Playing(
                                metadata.copy(
                                    controlsVisible = false,
                                )
                            ) to listOf(
                                Effect.CancelHideControls
                            )
                        }
                        false -> {
                            Playing(
                                metadata.copy(
                                    controlsVisible = true,
                                )
                            ) to listOf(
                                Effect.ScheduleHideControls
                            )
                        }
                    }
                }
                is Paused -> {
                    // While paused the controls only toggle, with no timer effect, since entering
                    // Paused already cancelled the hide.
                    noActions(
                        Paused(
                            metadata.copy(
                                controlsVisible = !metadata.controlsVisible,
                            )
                        )
                    )
                }
                else -> noActions(currentState)
            }
        }
        // Play toggles between Playing and Paused. From Stopped it returns to Starting with the
        // same metadata, so the renderer sets the video up again. Idle and Starting ignore it.
        OnPlayClick -> when (currentState) {
            is Playing -> currentState.paused(currentState.metadata)
            is Paused -> currentState.playing(currentState.metadata)
            // Re-Play after the end of the video
            is Stopped -> noActions(Starting(currentState.metadata))
            else -> noActions(currentState)
        }
        // Seeking from Playing pauses and sets autoPlayAfterSeek so OnFinishSeek resumes playback.
        // In any other state the flag stays false, and the video is left paused after the seek.
        OnStartSeek -> when (currentState) {
            is Playing -> currentState.paused(
                currentState.metadata.copy(
                    autoPlayAfterSeek = true,
                )
            )
            else -> noActions(currentState)
        }
        is OnSeek -> {
            // progress is taken as thousandths of the duration, and the product is computed as a
            // Long before the float division and truncation. For duration 120000 and progress 250:
            // 120000 * 250 / 1000 = 30000. Both position and seekTo get the result, so the seek
            // bar and the player move together.
            val seekTo = (currentState.metadata.duration * event.progress.toLong() / 1000.0F).toInt()
            noActions(
                currentState.withMetadata(
                    currentState.metadata.copy(
                        position = seekTo,
                        seekTo = seekTo,
                    )
                )
            )
        }
        // Both seek fields are reset whatever the outcome; the autoPlayAfterSeek checked below is
        // still the value from before the reset.
        OnFinishSeek -> {
            val newMetadata = currentState.metadata.copy(
                autoPlayAfterSeek = false,
                seekTo = -1,
            )
            when (currentState.metadata.autoPlayAfterSeek) {
                true -> currentState.playing(newMetadata)
                // Without auto-play the result is Paused whatever the previous state kind was, and
                // no effects are issued.
                false -> noActions(Paused(newMetadata))
            }
        }
        // Clears only the pending seek target, since the renderer seeks again on every later
        // emission while seekTo is not -1.
        OnAutoSeekCleanup -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    seekTo = -1,
                )
            )
        )
        is OnPositionUpdate -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    position = event.position,
                )
            )
        )
        // The buffering flag never changes the state kind; the renderer shows the loading spinner
        // for it only while Playing.
        OnBufferingStart -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    buffering = true,
                )
            )
        )
        OnBufferingEnd -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    buffering = false,
                )
            )
        )
        is OnResume -> when (currentState) {
            is Stopped -> {
                // The checks run in this order. A duration of 0 means the video was never
                // prepared, so it restarts through Starting even if error is set. Otherwise an
                // error keeps it Stopped until OnErrorDismissed clears the flag. A player duration
                // of -1 also restarts through Starting. In every other case playback resumes, with
                // CleanupAutoSeek added after the seek.
                when {
                    currentState.metadata.duration == 0 -> {
                        noActions(Starting(currentState.metadata))
                    }
                    currentState.metadata.error -> {
                        noActions(currentState)
                    }
                    event.currentPlayerDuration == -1 -> {
                        noActions(Starting(currentState.metadata))
                    }
                    else -> {
                        currentState.playing(currentState.metadata)
                            .appendAction(Effect.CleanupAutoSeek)
                    }
                }
            }
            else -> noActions(currentState)
        }
        // Only Playing reacts to a pause; every other state passes through unchanged.
        OnPause -> when (currentState) {
            is Playing -> currentState.paused(currentState.metadata)
            else -> noActions(currentState)
        }
        // Stopping saves the current position into seekTo. The renderer never seeks while Stopped,
        // but after a later resume or re-creation it seeks back to this position once playback is
        // running.
        OnStop -> currentState.finished(
            currentState.metadata.copy(
                seekTo = currentState.metadata.position,
            )
        )
        is OnComplete -> currentState.finished(currentState.metadata)
        // Errors stop playback and set the error flag, which the renderer turns into the error
        // dialog.
        Error -> currentState.finished(
            currentState.metadata.copy(
                controlsVisible = true,
                error = true,
            )
        )
        // Clearing the flag makes the renderer dismiss the dialog; the state kind stays whatever
        // it was.
        OnErrorDismissed -> noActions(
            currentState.withMetadata(
                currentState.metadata.copy(
                    error = false,
                )
            )
        )
        // Effects run in list order: cancel hide, track the lesson start, mark the video watched,
        // then navigate with hasViewedVideo already set to true.
        OnTakeTestClick -> {
            currentState.finished(
                currentState.metadata,
            ).appendAction(
                Effect.TrackAnalyticsEvent(
                    LessonStartEvent(
                        currentState.metadata.lessonDetails.lesson.name,
                        currentState.metadata.lessonDetails.lesson.id,
                        currentState.metadata.lessonDetails.lesson.level.piece.piece,
                        currentState.metadata.lessonDetails.lesson.level.number,
                    )
                )
            ).appendAction(
                Effect.TrackVideoWatched(currentState.metadata.lessonDetails.lesson.videoId),
            ).appendAction(
                Effect.NavigateToLesson(
                    currentState.metadata.lessonDetails.copy(
                        completion = currentState.metadata.lessonDetails.completion.copy(hasViewedVideo = true)
                    )
                ),
            )
        }
    }
}
