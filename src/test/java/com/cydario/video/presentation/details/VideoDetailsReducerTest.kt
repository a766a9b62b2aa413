/*
 * Drives VideoDetailsReducer as a pure transition function with a real VideoDisplayMapper: reduce
 * takes a State and an Event and returns the next State with an optional list of Effects. run
 * folds several events through it, and the tests check the resume position picked on prepare, like
 * and dislike exclusivity, the completion and tracking reported on stop, and that a stop caused by
 * an error survives resume.
 */
package com.cydario.video.presentation.details

import com.cydario.analytics.event.video.VideoLikedEvent
import com.cydario.analytics.event.video.VideoWatchedEvent
import com.cydario.api.ApiKey
import com.cydario.api.CydaRioApiConfig
import com.cydario.api.ServerEnvironment
import com.cydario.utils.ImageUrlResolver
import com.cydario.utils.interfaces.Labeled
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoSource
import com.cydario.video.presentation.VideoDisplayMapper
import com.cydario.video.presentation.details.VideoDetailsViewModel.Effect
import com.cydario.video.presentation.details.VideoDetailsViewModel.Event
import com.cydario.video.presentation.details.VideoDetailsViewModel.ScreenMetadata
import com.cydario.video.presentation.details.VideoDetailsViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.DateFormat
import com.cydario.backend.image_load.ImageUrlResolver as HostResolver

class VideoDetailsReducerTest {

    private val urls = object : Labeled {
        override val baseVideoUrl = "https://videos.example"
        override val baseVideoThumbnailUrl = "https://thumbs.example"
    }
    /**
     * Built from real collaborators rather than mocks, with fixed base URLs and the default date
     * format.
     */
    private val reducer = VideoDetailsReducer(
        VideoDisplayMapper(
            ImageUrlResolver(urls, HostResolver(CydaRioApiConfig(ServerEnvironment.PRODUCTION, ApiKey("1", "key")))),
            DateFormat.getDateInstance(),
        ),
    )

    private fun video(completion: Float, isFree: Boolean = true) = VideoDetailsDisplayItem(
        id = "v1", completion = completion, title = "Pins", url = "https://videos.example/v1.mp4",
        category = "tactics", iconResId = 0, iconBackgroundResId = 0, date = "", skillLevel = "beginner",
        levelResId = 0, isFree = isFree, avatarUrl = "", chessTitle = null, author = "coach", description = "",
        liked = false, disliked = false, saved = false, source = VideoSource.VIDEO_LISTS,
    )

    /**
     * Starts with every flag off, sizes and times at zero and seekTo at -1, so each test sets only
     * what it checks.
     */
    private fun metadata(video: VideoDetailsDisplayItem, premium: Boolean = false) = ScreenMetadata(
        userPremium = premium, video = video, fullScreen = false, controlsVisible = false,
        videoLiked = false, videoDisliked = false, videoSaved = false, videoWidth = 0, videoHeight = 0,
        duration = 0, position = 0, autoPlayAfterAction = false, refreshingVideoDetails = false, seekTo = -1,
        upgradeDialogShown = false, buffering = false, error = false,
    )

    /**
     * Each step replaces the effects of the one before, so the pair holds only the last event's
     * effects; with no events it is the input state and null.
     */
    private fun run(state: State, vararg events: Event): Pair<State, List<Effect>?> {
        var result: Pair<State, List<Effect>?> = state to null
        events.forEach { result = reducer.reduce(result.first, it) }
        return result
    }

    @Test
    fun `a started video resumes from its saved completion and plays`() {
        // Completion 0.5 times the 200 passed as OnPrepared's last value gives the seekTo of 100
        // asserted below.
        val (resizing, _) = run(State.Idle, Event.Created(metadata(video(0.5f))), Event.OnPrepared(640, 360, 200))
        assertTrue(resizing is State.Resizing)
        assertEquals(100, resizing.metadata.seekTo)

        val (playing, effects) = reducer.reduce(resizing, Event.OnResized)
        assertTrue(playing is State.Playing)
        assertTrue(playing.metadata.controlsVisible)
        // Controls are shown on entering Playing, and the effect that hides them later comes
        // before the auto-seek cleanup.
        assertEquals(listOf(Effect.ScheduleHideControls, Effect.CleanupAutoSeek), effects)
    }

    @Test
    fun `an almost watched video starts again from the beginning`() {
        // Completion 0.95 counts as watched, so seekTo is 0 rather than 190.
        val (resizing, _) = run(State.Idle, Event.Created(metadata(video(0.95f))), Event.OnPrepared(640, 360, 200))
        assertEquals(0, resizing.metadata.seekTo)
    }

    @Test
    fun `liking clears a dislike and sends the new status and its tracking`() {
        val paused = State.Paused(metadata(video(0f)).copy(videoDisliked = true))
        val (state, effects) = reducer.reduce(paused, Event.OnLikeClick)
        assertTrue(state.metadata.videoLiked && !state.metadata.videoDisliked)
        // The status update comes before its tracking event.
        assertEquals(
            listOf(
                Effect.UpdateVideoStatus(videoId = "v1", liked = true, disliked = false, saved = false),
                Effect.TrackEvent(VideoLikedEvent(id = "v1", isLiked = true)),
            ),
            effects,
        )
    }

    @Test
    fun `stopping reports the watched share, counting over nine tenths as done`() {
        // Position 95 of a duration of 100, on a paid video with a user who is not premium.
        val playing = State.Playing(metadata(video(0f, isFree = false)).copy(duration = 100, position = 95))
        val (state, effects) = reducer.reduce(playing, Event.OnStop)
        assertTrue(state is State.Stopped)
        assertEquals(95, state.metadata.seekTo)
        // 95 of 100 is 0.95, above nine tenths, so the completion is reported as 1; the first
        // effect is not checked.
        assertEquals(Effect.UpdateVideoCompletion("v1", 1f), effects!![1])
        assertEquals(1f, (effects[2] as Effect.UpdateVideoInLists).video.completion)
        // The tracked progress is the reported completion as a percentage, and isDemo is true for
        // this paid video watched without premium.
        assertEquals(Effect.TrackEvent(VideoWatchedEvent(isFree = false, isDemo = true, id = "v1", progress = 100)), effects[3])
    }

    @Test
    fun `a video stopped by an error stays stopped on resume`() {
        val playing = State.Playing(metadata(video(0f)).copy(duration = 100, position = 10))
        val (stopped, _) = reducer.reduce(playing, Event.Error)
        val (resumed, _) = reducer.reduce(stopped, Event.OnResume(newUserPremium = false, currentPlayerDuration = 100))
        // Equality of whole states shows OnResume changes nothing after an error, even with a
        // duration given.
        assertEquals(stopped, resumed)
    }
}
