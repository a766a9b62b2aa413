/*
 * Runs the video details screen as a state machine built on StateStore. Each UI callback becomes
 * an Event, the reducer combines it with the current State, and the reducer's Effects come back
 * through store.actions. The init block carries out those effects: it runs timers, sends network
 * calls, updates the cache, tracks analytics and opens the upgrade screen. Several effects send
 * new events back into the store, which closes the loop. Until onScreenCreated dispatches Created,
 * the state is Idle, and reading metadata from Idle throws.
 */
package com.cydario.video.presentation.details

import android.content.res.Configuration
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.AccessControlled
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoItem
import com.cydario.video.model.VideoService
import com.cydario.video.model.VideoStatusUpdateRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * stateReducer is not kept as a field; only its reduce function goes to the store. The other
 * dependencies are used only by the effect handlers and by the premium lookups in onResume and
 * onScreenCreated.
 */
internal class VideoDetailsViewModel(
    stateReducer: VideoDetailsReducer,
    private val videoService: VideoService,
    private val upgradeRouter: UpgradeNavigator,
    private val userGoldAccessStorage: AccessControlled,
    private val cachingVideoService: CachingVideoService,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    /**
     * The store runs in viewModelScope, so its work is cancelled when the view model is cleared.
     */
    private val store = StateStore(
        logTag = "VideoDetailsViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = stateReducer::reduce,
    )
    /**
     * The UI observes this state; all changes come only from events dispatched to the store.
     */
    val state = store.state

    /**
     * Each field starts as a bare Job so the isActive checks always have a target. A bare Job
     * stays active until it is cancelled, so the first cancel only cancels this placeholder.
     */
    private var hideControlsJob: Job = Job()
    private var statusJob: Job = Job()

    init {
        // Each emission of store.actions is flattened with asFlow, and flatMapConcat finishes one
        // emission before the next. Effects therefore run one at a time, in the order the reducer
        // produced them.
        store.actions
            .flatMapConcat { it.asFlow() }
            .onEach { effect ->
                when (effect) {
                    // After 3,000 ms the timer sends OnHideControls, unless CancelHideControls
                    // cancels the job first.
                    Effect.ScheduleHideControls -> {
                        hideControlsJob = viewModelScope.launch {
                            delay(3_000)
                            store.dispatchEvent(Event.OnHideControls)
                        }
                    }
                    Effect.CancelHideControls -> {
                        if (hideControlsJob.isActive) {
                            hideControlsJob.cancel()
                        }
                    }

                    is Effect.TrackEvent -> amplitudeTracker.trackEvent(effect.event)

                    // OnAutoSeekCleanup is sent back to the reducer from its own coroutine.
                    Effect.CleanupAutoSeek -> viewModelScope.launch {
                        store.dispatchEvent(Event.OnAutoSeekCleanup)
                    }
                    is Effect.NavigateToUpgrade -> upgradeRouter.onVideoSelected(effect.eventData)
                    is Effect.RefreshVideoDetails -> {
                        // A successful fetch sends OnVideoDetailsRefreshed with the new item; any
                        // thrown failure becomes the same Error event that onError sends.
                        viewModelScope.launch {
                            runCatching { videoService.getVideoDetails(effect.videoId) }
                                .onSuccess { store.dispatchEvent(Event.OnVideoDetailsRefreshed(it)) }
                                .onFailure { store.dispatchEvent(Event.Error) }
                        }
                    }

                    is Effect.UpdateVideoInLists -> {
                        cachingVideoService.updateVideoDetails(effect.video)
                    }

                    is Effect.UpdateVideoStatus -> {
                        // Only the latest like/dislike/save request is kept running. If the user
                        // taps twice quickly, the first coroutine is cancelled if it is still
                        // active. Cancellation is cooperative, so a request already sent may still
                        // arrive at the server.
                        if (statusJob.isActive) {
                            statusJob.cancel()
                        }
                        // Only the three flag arguments are passed; every other constructor
                        // parameter keeps its default.
                        val request = VideoStatusUpdateRequest(
                            isLiked = effect.liked,
                            isDisliked = effect.disliked,
                            isSaved = effect.saved,
                        )
                        statusJob = viewModelScope.launch {
                            sendStatusUpdate(effect.videoId, request)
                        }
                    }

                    is Effect.UpdateVideoCompletion -> {
                        // Completion updates are not stored in statusJob. They neither cancel nor
                        // get cancelled by status updates, and several can be in flight at once.
                        val request = VideoStatusUpdateRequest(
                            completion = effect.completion,
                        )
                        viewModelScope.launch { sendStatusUpdate(effect.videoId, request) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Status and completion updates both go through this method, so both call updateVideoStatus
     * the same way.
     */
    private suspend fun sendStatusUpdate(videoId: String, request: VideoStatusUpdateRequest) {
        videoService.updateVideoStatus(videoId, request)
    }

    fun onSeek(progress: Float) {
        store.dispatchEvent(Event.OnSeek(progress))
    }

    fun onScreenClick() {
        store.dispatchEvent(Event.OnScreenClick)
    }

    fun onUpgradeClick() {
        store.dispatchEvent(Event.OnUpgradeClick)
    }

    fun onUpgradeDialogDismiss() {
        store.dispatchEvent(Event.OnUpgradeDialogDismiss)
    }

    fun onUpgradeToGoldClick() {
        store.dispatchEvent(Event.OnUpgradeToGoldClick)
    }

    fun onStartSeek() {
        store.dispatchEvent(Event.OnStartSeek)
    }

    fun onPrepared(videoWidth: Int, videoHeight: Int, duration: Int) {
        store.dispatchEvent(Event.OnPrepared(videoWidth, videoHeight, duration))
    }

    fun onResized() {
        store.dispatchEvent(Event.OnResized)
    }

    fun onFinishSeek() {
        store.dispatchEvent(Event.OnFinishSeek)
    }

    fun onComplete() {
        store.dispatchEvent(Event.OnComplete)
    }

    /**
     * Premium access is read when this is called, not when the screen was created, so the reducer
     * can see whether it changed in the meantime.
     */
    fun onResume(currentPlayerDuration: Int) {
        store.dispatchEvent(Event.OnResume(userGoldAccessStorage.isActive, currentPlayerDuration))
    }

    fun onBufferingStart() {
        store.dispatchEvent(Event.OnBufferingStart)
    }

    fun onBufferingEnd() {
        store.dispatchEvent(Event.OnBufferingEnd)
    }

    /**
     * Only ORIENTATION_LANDSCAPE counts as full screen; portrait or an undefined orientation gives
     * false.
     */
    fun onConfigurationChanged(orientation: Int) {
        store.dispatchEvent(Event.OnConfigurationChanged(orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    /**
     * Existing metadata is kept whole except fullScreen, which always follows the current
     * orientation. Without metadata, a fresh one is built. It takes premium status from access
     * storage and the like/dislike/save flags from the video. Size, duration and position start at
     * 0, seekTo at -1, and every other flag at false.
     */
    fun onScreenCreated(orientation: Int, video: VideoDetailsDisplayItem, metadata: ScreenMetadata?) {
        val isFullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE
        val alteredMetadata = metadata?.copy(fullScreen = isFullScreen) ?: ScreenMetadata(
            userPremium = userGoldAccessStorage.isActive,
            video = video,
            fullScreen = isFullScreen,
            controlsVisible = false,
            videoLiked = video.liked,
            videoDisliked = video.disliked,
            videoSaved = video.saved,
            videoWidth = 0,
            videoHeight = 0,
            duration = 0,
            position = 0,
            autoPlayAfterAction = false,
            refreshingVideoDetails = false,
            seekTo = -1,
            upgradeDialogShown = false,
            buffering = false,
            error = false,
        )
        store.dispatchEvent(Event.Created(alteredMetadata))
    }

    fun onPositionUpdate(position: Int) {
        store.dispatchEvent(Event.OnPositionUpdate(position))
    }

    fun onPause() {
        store.dispatchEvent(Event.OnPause)
    }

    fun onStop() {
        store.dispatchEvent(Event.OnStop)
    }

    fun onPlayClick() {
        store.dispatchEvent(Event.OnPlayClick)
    }

    fun onDislikeClick() {
        store.dispatchEvent(Event.OnDislikeClick)
    }

    fun onError() {
        store.dispatchEvent(Event.Error)
    }

    fun onLikeClick() {
        store.dispatchEvent(Event.OnLikeClick)
    }

    fun onSavedClick() {
        store.dispatchEvent(Event.OnSavedClick)
    }

    /**
     * Events come from the public callbacks and from effect handlers: the hide timer, the details
     * refresh and auto-seek cleanup. The reducer receives both kinds the same way.
     */
    sealed class Event {

        data class OnPositionUpdate(val position: Int) : Event()

        data class OnPrepared(val videoWidth: Int, val videoHeight: Int, val duration: Int) : Event()

        data object OnScreenClick : Event()

        data class OnSeek(val progress: Float) : Event()

        data object OnHideControls : Event()

        data object Error : Event()

        data object OnPause : Event()

        data object OnPlayClick : Event()

        data object OnStop : Event()

        data object OnResized : Event()

        data object OnUpgradeClick : Event()

        data object OnUpgradeDialogDismiss : Event()

        data object OnUpgradeToGoldClick : Event()

        data class OnVideoDetailsRefreshed(val videoItem: VideoItem) : Event()

        data object OnStartSeek : Event()

        data object OnFinishSeek : Event()

        data object OnComplete : Event()

        data class OnResume(val newUserPremium: Boolean, val currentPlayerDuration: Int) : Event()

        data object OnDislikeClick : Event()

        data object OnLikeClick : Event()

        data object OnSavedClick : Event()

        data object OnBufferingStart : Event()

        data object OnBufferingEnd : Event()

        data class OnConfigurationChanged(val fullScreen: Boolean) : Event()

        data object OnAutoSeekCleanup : Event()

        data class Created(val metadata: ScreenMetadata) : Event()
    }

    /**
     * Every state except Idle carries ScreenMetadata.
     */
    sealed class State {

        abstract val metadata: ScreenMetadata

        /**
         * Keeps the current variant and swaps only its metadata. For example, Paused(old) becomes
         * Paused(new). Resizing keeps its previousState through copy. Idle stays Idle and drops
         * the given metadata.
         */
        fun withMetadata(metadata: ScreenMetadata): State {
            return when (this) {
                Idle -> Idle
                is Starting -> Starting(metadata)
                is Preparing -> Preparing(metadata)
                is Resizing -> copy(metadata = metadata)
                is Paused -> Paused(metadata)
                is Stopped -> Stopped(metadata)
                is Playing -> Playing(metadata)
            }
        }

        /**
         * error() throws IllegalStateException here, so callers must rule out Idle before reading
         * metadata.
         */
        data object Idle : State() {
            override val metadata: ScreenMetadata
                get() = error("We shouldn't request metadata from the Idle state")
        }

        data class Starting(override val metadata: ScreenMetadata) : State()

        data class Preparing(override val metadata: ScreenMetadata) : State()

        /**
         * withMetadata carries previousState unchanged, so the metadata inside the nested state is
         * not updated along with the outer one.
         */
        data class Resizing(
            override val metadata: ScreenMetadata,
            val previousState: State,
        ) : State()

        data class Playing(override val metadata: ScreenMetadata) : State()

        data class Paused(override val metadata: ScreenMetadata) : State()

        data class Stopped(override val metadata: ScreenMetadata) : State()
    }

    /**
     * The reducer produces these and the when block in init consumes them. A new subclass has no
     * effect until that block gets a branch for it.
     */
    sealed class Effect {

        /**
         * Clean up the pending auto-seek.
         */
        data object CleanupAutoSeek : Effect()

        /**
         * Start timer for hiding video controls. Timer is supposed to emit OnHideControls event.
         */
        data object ScheduleHideControls : Effect()

        /**
         * Cancel timer for hiding video controls.
         */
        data object CancelHideControls : Effect()

        /**
         * Navigate user to upgrade screen.
         */
        data class NavigateToUpgrade(val eventData: UpgradeEventData.Video) : Effect()

        /**
         * Update state of the provided video item in the cached video lists.
         */
        data class UpdateVideoInLists(val video: VideoDetailsDisplayItem) : Effect()

        /**
         * Send the status update through the video service.
         */
        data class UpdateVideoStatus(
            val videoId: String,
            val liked: Boolean,
            val disliked: Boolean,
            val saved: Boolean,
        ) : Effect()

        /**
         * Report video completion update.
         */
        data class UpdateVideoCompletion(
            val videoId: String,
            val completion: Float,
        ) : Effect()

        /**
         * Refresh the video details.
         */
        data class RefreshVideoDetails(val videoId: String) : Effect()

        /**
         * Track the analytics event in Amplitude
         */
        data class TrackEvent(val event: AnalyticsEvent) : Effect()
    }

    @Parcelize
    data class ScreenMetadata(
        val userPremium: Boolean,
        val video: VideoDetailsDisplayItem,
        val fullScreen: Boolean,
        val controlsVisible: Boolean,
        val videoLiked: Boolean,
        val videoDisliked: Boolean,
        val videoSaved: Boolean,
        val videoWidth: Int,
        val videoHeight: Int,
        val duration: Int,
        val position: Int,
        val autoPlayAfterAction: Boolean,
        val refreshingVideoDetails: Boolean,
        val seekTo: Int,
        val upgradeDialogShown: Boolean,
        val buffering: Boolean,
        val error: Boolean,
    ) : Parcelable
}
