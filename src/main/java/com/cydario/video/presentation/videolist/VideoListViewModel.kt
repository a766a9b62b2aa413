/*
 * Drives a video list screen by sending UI calls and service results as events into a StateStore,
 * whose reducer produces new states and effects. The init block consumes those effects: LoadData
 * starts a service load for the chosen source, and NavigateToVideoDetails opens the details
 * screen. The return values of the load calls are not used. Results instead arrive on three
 * service event flows, which are tagged with their source and fed back into the store as
 * OnDataEvent. The store is declared above init because Kotlin runs initializers in declaration
 * order, and init reads it.
 */
package com.cydario.video.presentation.videolist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.ExtendableVideoListDisplayItem
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.model.VideoSource
import com.cydario.video.model.VideosItem
import com.cydario.video.navigation.VideoNavigator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class VideoListViewModel(
    private val videoService: CachingVideoService,
    stateReducer: VideoListStateReducer,
    private val videoRouter: VideoNavigator,
) : ViewModel() {

    /**
     * Every state except Idle carries the request. Reading request from Idle throws
     * IllegalStateException, so callers must check the state type first.
     */
    sealed class State {
        internal abstract val request: VideoSearchRequest

        data object Idle : State() {
            override val request: VideoSearchRequest
                get() = throw IllegalStateException("We shouldn't access request from the Idle state")
        }

        data class Loading(override val request: VideoSearchRequest) : State()
        data class Loaded(
            override val request: VideoSearchRequest,
            val videoListItem: ExtendableVideoListDisplayItem,
        ) : State()
        data class LoadingMore(
            override val request: VideoSearchRequest,
            val videoListItem: ExtendableVideoListDisplayItem,
        ) : State()
        data class Error(override val request: VideoSearchRequest) : State()
        data class Refreshing(
            override val request: VideoSearchRequest,
            val videoListItem: ExtendableVideoListDisplayItem,
        ) : State()
    }

    internal sealed class Event {
        data class Created(val request: VideoSearchRequest) : Event()
        data object OnLoadMore : Event()
        data object OnPullToRefresh : Event()
        data class OnDataEvent(
            val eventSource: VideoSource,
            val dataEvent: LoadState<VideosItem>,
        ) : Event()
        data class OnVideoClick(val item: VideoDisplayItem) : Event()
    }

    internal sealed class Effect {
        data class LoadData(val request: VideoSearchRequest, val source: VideoSource) : Effect()
        data class NavigateToVideoDetails(val video: VideoDetailsDisplayItem) : Effect()
    }

    /**
     * The store starts in Idle, so no request exists until a Created event is dispatched.
     */
    private val store = StateStore(
        logTag = "VideoListViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = stateReducer::reduce,
    )

    init {
        store.actions.onEach {
            when (it) {
                is Effect.LoadData -> viewModelScope.launch {
                    when (it.source) {
                        VideoSource.CHESS_KID_TV -> videoService.loadCydaRioTvVideos(it.request)
                        VideoSource.SEARCH -> videoService.loadSearch(it.request)
                        VideoSource.SAVED -> videoService.loadSavedVideos(it.request)
                        else -> Unit
                    }
                }
                is Effect.NavigateToVideoDetails -> videoRouter.openVideoDetails(it.video)
            }
        }.launchIn(viewModelScope)

        // Each emission is paired with its VideoSource so the reducer can tell which list a
        // LoadState belongs to. All three flows are collected for as long as viewModelScope lives.
        merge(
            videoService.cydaRioTvEvents
                .map { Pair(VideoSource.CHESS_KID_TV, it) },
            videoService.savedEvents
                .map { Pair(VideoSource.SAVED, it) },
            videoService.searchEvents
                .map { Pair(VideoSource.SEARCH, it) },
        ).onEach { (source, data) ->
            store.dispatchEvent(Event.OnDataEvent(source, data))
        }.launchIn(viewModelScope)
    }

    /**
     * Gives the UI read-only access to the store's current state.
     */
    internal val state: StateFlow<State>
        get() = store.state

    /**
     * Dispatches [Event.Created] for the given request
     */
    internal fun search(request: VideoSearchRequest) {
        // The reducer, not this method, decides the next state and any load that follows.
        store.dispatchEvent(Event.Created(request))
    }

    /**
     * Requests loading of more videos
     */
    internal fun loadMore() {
        store.dispatchEvent(Event.OnLoadMore)
    }

    /**
     * Call on pull to refresh action
     */
    internal fun pullToRefresh() {
        // The reducer decides what a refresh does in the current state.
        store.dispatchEvent(Event.OnPullToRefresh)
    }

    /**
     * Called when video is clicked in UI
     */
    internal fun onVideoClick(videoItem: VideoDisplayItem) {
        store.dispatchEvent(Event.OnVideoClick(videoItem))
    }
}
