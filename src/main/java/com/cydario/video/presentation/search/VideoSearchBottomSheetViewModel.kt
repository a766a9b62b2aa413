/*
 * Drives a video search bottom sheet through a one-way loop. Each public callback wraps its
 * arguments in an Event and dispatches it to a StateStore. The store's reducer,
 * VideoSearchBottomSheetStateReducer, turns each event into a new State and possibly an Action.
 * Views read states from getStates and actions from getActions. Filter and popular-author data
 * come from CachingVideoService: loading starts when a LoadData action passes through getActions,
 * and init feeds the results back as OnFiltersLoaded once both streams report Loaded.
 */
package com.cydario.video.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.AuthorsItem
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.SkillLevelDisplayItem
import com.cydario.video.model.ThemeDisplayItem
import com.cydario.video.model.VideoSearchRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoSearchBottomSheetViewModel @Inject constructor(
    private val stateReducer: VideoSearchBottomSheetStateReducer,
    private val cachingVideoService: CachingVideoService,
) : ViewModel() {

    /**
     * The store starts in Idle, whose metadata getter throws, so nothing may read metadata until
     * the reducer moves to a displaying state.
     */
    private val stateStore = StateStore(
        logTag = "VideoSearchBottomSheetViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = stateReducer::reduce
    )

    init {
        // combine emits only after both service flows have emitted at least once, and again
        // whenever either emits. The filter then drops every pair in which either side is not
        // Loaded. For example, if filters reload and come back Loaded while authors stay Loaded,
        // OnFiltersLoaded is dispatched a second time.
        combine(
            cachingVideoService.filtersEvents,
            cachingVideoService.authorsEvents
        ) { filtersEvent, authorsEvent ->
            filtersEvent to authorsEvent
        }
            .filter { (filtersEvent, authorsEvent) ->
                filtersEvent is LoadState.Loaded && authorsEvent is LoadState.Loaded
            }
            .onEach { (filtersEvent, authorsEvent) ->
                stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnFiltersLoaded(filtersEvent.data!!, authorsEvent.data!!))
            }
            .launchIn(viewModelScope)
    }

    /**
     * This and every callback below only wrap their arguments in an Event; all state changes and
     * emitted actions are decided in the reducer.
     */
    fun onCreate(videoSearchRequest: VideoSearchRequest?) = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnCreate(videoSearchRequest))

    fun onSearchTextChanged(text: String?) = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnSearchTextChanged(text))

    fun onFiltersBackClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnFiltersBackClicked)

    fun onSearchClearClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnSearchClearClicked)

    fun onCategoryClicked(category: CategoryDisplayItem) = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnCategoryClicked(category))

    fun onThemesClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnThemesClicked)

    fun onAuthorsClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnAuthorsClicked)

    fun onBeginnerLevelClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnBeginnerLevelClicked)

    fun onIntermediateLevelClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnIntermediateLevelClicked)

    fun onAdvancedLevelClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnAdvancedLevelClicked)

    fun onShowResultsClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnShowResultsClicked)

    fun onResetClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnResetClicked)

    fun onThemeClicked(theme: ThemeDisplayItem) = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnThemeClicked(theme))

    fun onThemesBackClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnThemesBackClicked)

    fun onThemesResetClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnThemesResetClicked)

    fun onAuthorClicked(author: AuthorDisplayItem) = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnAuthorClicked(author))

    fun onAuthorsBackClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnAuthorsBackClicked)

    fun onAuthorsResetClicked() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnAuthorsResetClicked)

    fun onBackPressed() = stateStore.dispatchEvent(VideoSearchBottomSheetViewModel.Event.OnBackPressed)

    fun getStates(): Flow<VideoSearchBottomSheetViewModel.State> = stateStore.state

    /**
     * onEach is an intermediate operator, so its side effects run only while the returned flow is
     * being collected. If nothing collects getActions, LoadData never triggers a load, and
     * OnFiltersLoaded is never dispatched.
     */
    fun getActions(): Flow<VideoSearchBottomSheetViewModel.Action> = stateStore.actions
        .onEach { action ->
            when (action) {
                // Loading both filters and popular authors is needed because init waits for both
                // service streams to be Loaded before dispatching anything.
                VideoSearchBottomSheetViewModel.Action.LoadData -> {
                    cachingVideoService.loadFilters()
                    cachingVideoService.loadPopularAuthors()
                }
                else -> Unit
            }
        }

    // state

    sealed class State {

        abstract val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata

        /**
         * Returns Idle and Loading unchanged because they hold no metadata. The three displaying
         * states copy themselves with the new metadata, so the current screen is kept. For
         * example, DisplayingThemes(old).withMetadata(new) gives DisplayingThemes(new), not
         * DisplayingFilters.
         */
        fun withMetadata(metadata: VideoSearchBottomSheetViewModel.ScreenMetadata): VideoSearchBottomSheetViewModel.State = when (this) {
            is Idle -> this
            is Loading -> this
            is DisplayingFilters -> this.copy(metadata = metadata)
            is DisplayingThemes -> this.copy(metadata = metadata)
            is DisplayingAuthors -> this.copy(metadata = metadata)
        }

        object Idle : VideoSearchBottomSheetViewModel.State() {
            /**
             * Throws rather than returning a default, so callers must check the state type before
             * reading metadata.
             */
            override val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata
                get() = throw IllegalStateException("We shouldn't request metadata from the Idle state")
        }

        /**
         * Loading keeps only the optional request and has no metadata, so its getter throws like
         * Idle's.
         */
        data class Loading(
            val request: VideoSearchRequest?,
        ) : VideoSearchBottomSheetViewModel.State() {
            override val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata
                get() = throw IllegalStateException("We shouldn't request metadata from the Loading state")
        }

        /**
         * DisplayingFilters, DisplayingThemes and DisplayingAuthors share the same ScreenMetadata
         * type, which lets withMetadata move data between screens without conversion.
         */
        data class DisplayingFilters(override val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata) : VideoSearchBottomSheetViewModel.State()

        data class DisplayingThemes(override val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata) : VideoSearchBottomSheetViewModel.State()

        data class DisplayingAuthors(override val metadata: VideoSearchBottomSheetViewModel.ScreenMetadata) : VideoSearchBottomSheetViewModel.State()
    }

    /**
     * The four selected indices default to -1, which lies outside every list's index range, so new
     * metadata points at no item in categories, themes, authors or skillLevels.
     */
    data class ScreenMetadata(
        val categories: List<CategoryDisplayItem>,
        val themes: List<ThemeDisplayItem>,
        val authors: List<AuthorDisplayItem>,
        val skillLevels: List<SkillLevelDisplayItem>,
        val searchText: String = "",
        val selectedCategoryIndex: Int = -1,
        val selectedThemeIndex: Int = -1,
        val selectedAuthorIndex: Int = -1,
        val selectedLevelIndex: Int = -1,
        val requestFilled: Boolean = false,
    )

    // action

    sealed class Action {

        /**
         * getActions consumes LoadData to start loading and still passes it downstream.
         */
        object LoadData : VideoSearchBottomSheetViewModel.Action()

        object Dismiss : VideoSearchBottomSheetViewModel.Action()

        data class AddSearchText(val searchText: String) : VideoSearchBottomSheetViewModel.Action()

        object ClearSearchText : VideoSearchBottomSheetViewModel.Action()

        /**
         * Unlike the request in OnCreate and Loading, this request is non-null.
         */
        data class ShowResultsAndDismiss(val request: VideoSearchRequest) : VideoSearchBottomSheetViewModel.Action()
    }

    // event

    sealed class Event {

        /**
         * Dispatched only from the init pipeline, after both service streams have reported Loaded.
         */
        data class OnFiltersLoaded(val filtersItem: FiltersItem, val authorsItem: AuthorsItem) : VideoSearchBottomSheetViewModel.Event()

        data class OnCreate(val request: VideoSearchRequest?) : VideoSearchBottomSheetViewModel.Event()

        /**
         * The text is nullable, so the reducer must handle null as well as empty input.
         */
        data class OnSearchTextChanged(val text: String?) : VideoSearchBottomSheetViewModel.Event()

        object OnFiltersBackClicked : VideoSearchBottomSheetViewModel.Event()

        object OnSearchClearClicked : VideoSearchBottomSheetViewModel.Event()

        data class OnCategoryClicked(val clickedCategory: CategoryDisplayItem) : VideoSearchBottomSheetViewModel.Event()

        object OnThemesClicked : VideoSearchBottomSheetViewModel.Event()

        object OnAuthorsClicked : VideoSearchBottomSheetViewModel.Event()

        object OnBeginnerLevelClicked : VideoSearchBottomSheetViewModel.Event()

        object OnIntermediateLevelClicked : VideoSearchBottomSheetViewModel.Event()

        object OnAdvancedLevelClicked : VideoSearchBottomSheetViewModel.Event()

        object OnShowResultsClicked : VideoSearchBottomSheetViewModel.Event()

        object OnResetClicked : VideoSearchBottomSheetViewModel.Event()

        data class OnThemeClicked(val clickedTheme: ThemeDisplayItem) : VideoSearchBottomSheetViewModel.Event()

        object OnThemesBackClicked : VideoSearchBottomSheetViewModel.Event()

        object OnThemesResetClicked : VideoSearchBottomSheetViewModel.Event()

        data class OnAuthorClicked(val clickedAuthor: AuthorDisplayItem) : VideoSearchBottomSheetViewModel.Event()

        object OnAuthorsBackClicked : VideoSearchBottomSheetViewModel.Event()

        object OnAuthorsResetClicked : VideoSearchBottomSheetViewModel.Event()

        object OnBackPressed : VideoSearchBottomSheetViewModel.Event()
    }
}
