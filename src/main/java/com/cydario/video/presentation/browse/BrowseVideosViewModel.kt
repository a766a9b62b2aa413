/*
 * Drives a browse-videos screen by passing UI events and data-load results through one StateStore
 * reduced by BrowseVideosStateReducer, then running the effects that store emits. The LoadData
 * effect starts five loads on cachingVideoService, and the navigation effects go to videoRouter.
 * The five load streams from the service are combined into one snapshot, turned into an Error or
 * DataLoaded event and dispatched back into the same store. The UI reads state and reports taps,
 * pull-to-refresh and creation through the on... methods.
 */
package com.cydario.video.presentation.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.AuthorsItem
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.LoadedVideoListItem
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoListDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.model.VideosItem
import com.cydario.video.navigation.VideoNavigator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class BrowseVideosViewModel(
    private val cachingVideoService: CachingVideoService,
    stateReducer: BrowseVideosStateReducer,
    private val videoRouter: VideoNavigator,
) : ViewModel() {

    /**
     * Starts in State.Idle. Every event, whether from the UI methods or from the data pipeline in
     * init, goes through stateReducer.reduce.
     */
    private val store = StateStore<State, Event, Effect>(
        "BrowseVideosViewModel",
        viewModelScope,
        State.Idle,
        reducer = stateReducer::reduce,
    )

    init {
        // Effects are collected in viewModelScope, so their handling stops when the ViewModel is
        // cleared.
        store.actions.onEach { executeAction(it) }.launchIn(viewModelScope)

        // combine emits nothing until each of the five flows has emitted at least once. After
        // that, it emits a fresh snapshot whenever any one of them changes.
        combine(
            cachingVideoService.filtersEvents,
            cachingVideoService.authorsEvents,
            cachingVideoService.videoListsEvents,
            cachingVideoService.inProgressEvents,
            cachingVideoService.completedEvents,
            ::CombinedDataEvents,
        )
            // Emits an error as soon as any source fails, the loaded data once every source succeeded
            .map { events ->
                val failure = events.toList().filterIsInstance<LoadState.Error>().firstOrNull()
                val filters = events.filtersEvents
                val authors = events.authorsEvents
                val videoLists = events.listEvents
                val inProgressVideos = events.inProgressVideosEvents
                val completedVideos = events.completedVideosEvents
                // Errors win over everything else. For example, loaded filters with failed authors
                // give Event.Error. A snapshot where some sources are still loading and none
                // failed gives null, which filterNotNull drops. distinctUntilChanged keeps an
                // equal consecutive event from being dispatched twice.
                when {
                    // Only the first failure in toList order is reported: filters, authors, lists,
                    // in-progress, then completed.
                    failure != null -> Event.Error(failure.error)
                    filters is LoadState.Loaded &&
                        authors is LoadState.Loaded &&
                        videoLists is LoadState.Loaded &&
                        inProgressVideos is LoadState.Loaded &&
                        completedVideos is LoadState.Loaded -> Event.DataLoaded(
                        filters.data,
                        authors.data,
                        videoLists.data,
                        inProgressVideos.data,
                        completedVideos.data,
                    )
                    else -> null
                }
            }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { store.dispatchEvent(it) }
            .launchIn(viewModelScope)
    }

    /**
     * The when is exhaustive over the sealed Effect, so adding an Effect subtype requires a branch
     * here.
     */
    private fun executeAction(action: Effect) {
        when (action) {
            Effect.LoadData -> prefetchVideos()
            is Effect.NavigateToVideoDetails -> videoRouter.openVideoDetails(action.video)
            is Effect.OpenSearch -> videoRouter.openVideoSearch(action.request)
        }
    }

    /**
     * Loaded and Refreshing are the only states that carry Data.
     */
    internal sealed class State {
        data object Idle: State()
        data object Loading: State()
        data class Loaded(val data: Data): State()
        data class Refreshing(val data: Data): State()
        data object Error: State()
    }

    /**
     * Created, the click events and OnPullToRefresh come from the public UI methods. DataLoaded
     * and Error come only from the combined service streams.
     */
    sealed class Event {
        data object Created: Event()
        data object OnPullToRefresh: Event()
        data class OnAuthorClick(val item: AuthorDisplayItem): Event()
        data class OnCategoryClick(val item: CategoryDisplayItem): Event()
        data class OnVideoClick(val item: VideoDisplayItem): Event()
        data class DataLoaded(
            val filters: FiltersItem,
            val authors: AuthorsItem,
            val videoLists: List<LoadedVideoListItem>,
            val inProgressVideos: VideosItem,
            val completedVideos: VideosItem,
            ): Event()
        data class Error(val exception: Exception): Event()
    }

    sealed class Effect {
        data object LoadData: Effect()
        data class NavigateToVideoDetails(val video: VideoDetailsDisplayItem): Effect()
        data class OpenSearch(val request: VideoSearchRequest): Effect()
    }

    data class Data(
        val categories: ArrayList<CategoryDisplayItem>,
        val authors: List<AuthorDisplayItem>,
        val videoLists: ArrayList<VideoListDisplayItem>,
    )

    /**
     * Read-only view of the store's state for the UI to collect.
     */
    val state: StateFlow<State>
        get() = store.state

    /**
     * All five loads are started one after another without waiting on any of them. Their results
     * arrive through the service's event flows combined in init, not as return values.
     */
    private fun prefetchVideos() {
        cachingVideoService.loadFilters()
        cachingVideoService.loadPopularAuthors()
        cachingVideoService.loadVideoLists()
        cachingVideoService.loadInProgressVideos()
        cachingVideoService.loadCompletedVideos()
    }

    fun onAuthorClick(authorItem: AuthorDisplayItem) =
        store.dispatchEvent(Event.OnAuthorClick(authorItem))

    fun onCategoryClick(categoryItem: CategoryDisplayItem) =
        store.dispatchEvent(Event.OnCategoryClick(categoryItem))

    fun onPullToRefresh() = store.dispatchEvent(Event.OnPullToRefresh)

    fun onCreated() = store.dispatchEvent(Event.Created)

    fun onVideoClick(videoItem: VideoDisplayItem) =
        store.dispatchEvent(Event.OnVideoClick(videoItem))

    /**
     * Built by combine through its constructor reference. The field order must match the order of
     * the five flows passed to combine.
     */
    private data class CombinedDataEvents(
        val filtersEvents: LoadState<FiltersItem>,
        val authorsEvents: LoadState<AuthorsItem>,
        val listEvents: LoadState<List<LoadedVideoListItem>>,
        val inProgressVideosEvents: LoadState<VideosItem>,
        val completedVideosEvents: LoadState<VideosItem>,
    ) {
        // Lists all five states so the error scan can treat them uniformly. This order sets which
        // failure is reported when several fail.
        fun toList(): List<LoadState<Any>> = listOf(
            filtersEvents,
            authorsEvents,
            listEvents,
            inProgressVideosEvents,
            completedVideosEvents,
        )
    }
}
