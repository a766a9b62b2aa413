/*
 * Runs a lesson video screen as a state machine. UI events go through dispatch into a StateStore,
 * whose reducer yields the next State and a list of Effects. The init block collects those effect
 * lists and carries them out: timers that send events back through dispatch, analytics, navigation
 * to the lesson test, and marking the video complete. Every State but Idle carries a Parcelable
 * ScreenMetadata, and OnCreate can bring in a previously saved one.
 */
package com.cydario.lessons.presentation.video

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.lessons.LessonStartEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.lessons.navigation.LessonsNavigator
import com.cydario.utils.StateStore
import com.cydario.video.model.VideoService
import com.cydario.video.model.VideoStatusUpdateRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

internal class LessonsVideoViewModel(
    stateReducer: LessonsVideoReducer,
    private val videoCompletionUpdater: VideoService,
    private val analyticsTracker: AmplitudeTracker,
    private val lessonsRouter: LessonsNavigator,
) : ViewModel() {

    /**
     * The reducer handles every event, including those that the delayed effect coroutines below
     * send back into the store.
     */
    fun dispatch(event: Event) = store.dispatchEvent(event)

    /**
     * The UI observes this flow to render whichever State the reducer last produced.
     */
    fun getState(): StateFlow<State> = store.state

    sealed class State {
        /**
         * Idle carries no metadata, so reading metadata here throws, and withMetadata leaves Idle
         * unchanged.
         */
        data object Idle : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't request metadata from the Idle state")
        }

        data class Starting(override val metadata: ScreenMetadata) : State()
        data class Playing(override val metadata: ScreenMetadata) : State()
        data class Paused(override val metadata: ScreenMetadata) : State()
        data class Stopped(override val metadata: ScreenMetadata) : State()

        abstract val metadata: ScreenMetadata

        /**
         * Keeps the current phase and swaps only the metadata; for example, Paused(a) with b
         * becomes Paused(b), while Idle discards b.
         */
        fun withMetadata(metadata: ScreenMetadata): State {
            return when (this) {
                Idle -> this
                is Starting -> Starting(metadata)
                is Playing -> Playing(metadata)
                is Paused -> Paused(metadata)
                is Stopped -> Stopped(metadata)
            }
        }
    }

    sealed class Event {
        data class OnCreate(
            val orientation: Int,
            val lessonDetails: LessonDetailsItem,
            val previousMetadata: ScreenMetadata?,
        ) : Event()
        data class OnPositionUpdate(
            val position: Int,
        ) : Event()
        data class OnPrepared(
            val duration: Int,
        ) : Event()
        data class OnResume(val currentPlayerDuration: Int) : Event()

        data class OnSeek(
            val progress: Float,
        ) : Event()
        data object Error : Event()
        data object OnAutoSeekCleanup : Event()
        data object OnBufferingEnd : Event()
        data object OnBufferingStart : Event()
        data object OnComplete : Event()
        data object OnErrorDismissed : Event()
        data object OnFinishSeek : Event()
        data object OnHideControls : Event()
        data object OnPlayClick : Event()
        data object OnPause : Event()
        data object OnStartSeek : Event()
        data object OnScreenClick : Event()
        data object OnStop : Event()
        data object OnTakeTestClick : Event()
    }

    /**
     * Effects are the side effects the reducer asks for. The store emits them as lists, which
     * onActionEffectReceived runs in list order.
     */
    sealed class Effect {
        data object CancelHideControls : Effect()
        data object CleanupAutoSeek : Effect()
        data object ScheduleHideControls : Effect()

        data class TrackVideoWatched(val videoId: String) : Effect()
        data class NavigateToLesson(val lessonDetails: LessonDetailsItem) : Effect()
        data class TrackAnalyticsEvent(val event: LessonStartEvent) : Effect()
    }

    /**
     * The cast to State makes the store's state type the whole sealed class rather than Idle
     * alone. The store must be declared before the init block, which reads store.actions during
     * construction.
     */
    private val store = StateStore(
        logTag = "LessonsVideoViewModel",
        scope = viewModelScope,
        initialState = State.Idle as State,
        reducer = stateReducer::reduce,
    )
    /**
     * Starts as an active empty Job, so cancelControlsJob works without a null check before any
     * hide timer exists.
     */
    private var controlsJob: Job = Job()

    data class ScreenMetadata(
        val lessonDetails: LessonDetailsItem,
        val landscape: Boolean,
        val controlsVisible: Boolean,
        val duration: Int,
        val position: Int,
        val buffering: Boolean,
        val autoPlayAfterSeek: Boolean,
        val seekTo: Int,
        val error: Boolean,
    ) : Parcelable {

        override fun describeContents() = 0

        // Fields are written in the same order createFromParcel reads them, with booleans stored
        // as 1 or 0; any change must be made in both places.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(lessonDetails, flags)
            dest.writeInt(if (landscape) 1 else 0)
            dest.writeInt(if (controlsVisible) 1 else 0)
            dest.writeInt(duration)
            dest.writeInt(position)
            dest.writeInt(if (buffering) 1 else 0)
            dest.writeInt(if (autoPlayAfterSeek) 1 else 0)
            dest.writeInt(seekTo)
            dest.writeInt(if (error) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ScreenMetadata> {
            override fun createFromParcel(parcel: Parcel) =
                ScreenMetadata(
                    lessonDetails = parcel.readParcelable(ScreenMetadata::class.java.classLoader)!!,
                    landscape = parcel.readInt() != 0,
                    controlsVisible = parcel.readInt() != 0,
                    duration = parcel.readInt(),
                    position = parcel.readInt(),
                    buffering = parcel.readInt() != 0,
                    autoPlayAfterSeek = parcel.readInt() != 0,
                    seekTo = parcel.readInt(),
                    error = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<ScreenMetadata?> = arrayOfNulls(size)
        }
    }

    init {
        // Collects for the ViewModel's lifetime, since launchIn uses viewModelScope.
        store.actions
            .onEach(::onActionEffectReceived)
            .launchIn(viewModelScope)
    }

    private suspend fun onActionEffectReceived(actionEffect: List<Effect>) {
        actionEffect.forEach {
            when (it) {
                // Restarts the five-second hide timer. If two schedules arrive two seconds apart,
                // the first is cancelled, and the controls hide five seconds after the second.
                Effect.ScheduleHideControls -> {
                    cancelControlsJob()
                    controlsJob = viewModelScope.launch {
                        delay(5_000L)
                        dispatch(LessonsVideoViewModel.Event.OnHideControls)
                    }
                }

                // Stops any pending hide, so the controls stay visible until another
                // ScheduleHideControls arrives.
                Effect.CancelHideControls -> {
                    cancelControlsJob()
                }

                Effect.CleanupAutoSeek -> {
                    // Unlike the hide timer, this job is not kept or cancelled, so every
                    // CleanupAutoSeek effect produces its own OnAutoSeekCleanup 500 ms later.
                    viewModelScope.launch {
                        delay(500L)
                        dispatch(LessonsVideoViewModel.Event.OnAutoSeekCleanup)
                    }
                }
                is Effect.TrackAnalyticsEvent -> analyticsTracker.trackEvent(it.event)
                is Effect.NavigateToLesson -> lessonsRouter.showLessonTest(it.lessonDetails)
                is Effect.TrackVideoWatched -> {
                    // Reported as fully watched, whatever the playback position was.
                    videoCompletionUpdater.updateVideoStatus(it.videoId, VideoStatusUpdateRequest(completion = 1.0f))
                }
            }
        }
    }

    /**
     * Cancels only while the job is active; a finished or already cancelled job is left as it is.
     */
    private fun cancelControlsJob() {
        if (controlsJob.isActive) {
            controlsJob.cancel()
        }
    }
}
