/*
 * A ViewModel that runs a search-and-filter bottom sheet as a state machine. Each public method
 * wraps a user action in an Event and passes it to a StateStore, which calls the injected reducer
 * to compute the next State and exposes one-shot Effects. Filter and author data come from the
 * caching service; once both report Loaded, an OnFiltersLoaded event is sent through the same
 * store. Every state except Idle and Loading carries a ScreenMetadata snapshot of the lists and
 * selections.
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchContract(
    stateReducer: SearchStateReducer,
    private val cachingVideoService: CachingVideoService,
) : ViewModel() {
    /**
     * Idle and Loading hold no metadata, and reading metadata on them throws, so callers must
     * check the state type first.
     */
    sealed class State {
        abstract val metadata: ScreenMetadata

        data object Idle : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't request metadata from the Idle state")
        }

        /**
         * The request is whatever onCreate received, and it may be null.
         */
        data class Loading(val request: VideoSearchRequest?) : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't request metadata from the Loading state")
        }

        data class DisplayingFilters(override val metadata: ScreenMetadata) : State()

        data class DisplayingThemes(override val metadata: ScreenMetadata) : State()

        data class DisplayingAuthors(override val metadata: ScreenMetadata) : State()

        /**
         * Returns the same screen with new metadata, so DisplayingThemes(old).withMetadata(new)
         * gives DisplayingThemes(new). Idle and Loading ignore the argument and stay as they are,
         * because they have no metadata to replace.
         */
        fun withMetadata(metadata: ScreenMetadata) = when (this) {
            Idle -> Idle
            is Loading -> this
            is DisplayingFilters -> DisplayingFilters(metadata)
            is DisplayingThemes -> DisplayingThemes(metadata)
            is DisplayingAuthors -> DisplayingAuthors(metadata)
        }
    }

    /**
     * Each event matches one public method below, except OnFiltersLoaded, which only the init
     * block sends.
     */
    sealed class Event {
        data class OnCreate(val request: VideoSearchRequest?) : Event()
        data class OnSearchTextChanged(val text: String?) : Event()
        data object OnSearchClearClicked : Event()
        data object OnResetClicked : Event()
        data class OnFiltersLoaded(
            val filtersItem: FiltersItem,
            val authorsItem: AuthorsItem,
        ) : Event()
        data class OnCategoryClicked(val clickedCategory: CategoryDisplayItem) : Event()
        data object OnThemesClicked : Event()
        data object OnThemesBackClicked : Event()
        data class OnThemeClicked(val clickedTheme: ThemeDisplayItem) : Event()
        data object OnThemesResetClicked : Event()
        data object OnAuthorsClicked : Event()
        data object OnAuthorsBackClicked : Event()
        data class OnAuthorClicked(val clickedAuthor: AuthorDisplayItem) : Event()
        data object OnAuthorsResetClicked : Event()
        data object OnIntermediateLevelClicked : Event()
        data object OnBeginnerLevelClicked : Event()
        data object OnAdvancedLevelClicked : Event()
        data object OnShowResultsClicked : Event()
        data object OnBackPressed : Event()
        data object OnFiltersBackClicked : Event()
    }

    /**
     * Effects reach the UI through the effects flow, never through state, so they are handled once
     * rather than on every redraw.
     */
    sealed class Effect {
        data object ClearSearchText : Effect()
        data object Dismiss : Effect()
        data object LoadData : Effect()
        data class AddSearchText(val searchText: String) : Effect()
        data class ShowResultsAndDismiss(val request: VideoSearchRequest) : Effect()
    }

    /**
     * The selection indices start at -1, outside any valid list index, and searchText starts
     * empty.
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

    /**
     * The store begins in Idle, and all transitions go through the injected reducer's reduce. It
     * runs in viewModelScope, so its work ends when the ViewModel is cleared.
     */
    private val store = StateStore(
        tag = "VideoSearchBottomSheetViewModel",
        storeScope = viewModelScope,
        initialState = State.Idle,
        reducerFunction = stateReducer::reduce,
    )

    val state get() = store.state
    /**
     * The getter builds a new flow on each access and attaches a BottomSheetActionsCollector for
     * this ViewModel. Nothing runs until the flow is collected, and each collection passes every
     * action to that collector.
     */
    val effects get() = store.actions.onEach(BottomSheetActionsCollector(viewModel = this))

    /**
     * combine emits again whenever either source emits. So after both are Loaded, each later
     * emission that leaves both still Loaded sends OnFiltersLoaded again. The filter guarantees
     * both are Loaded before value is read.
     */
    init {
        // Dispatch the filters once both filters and authors have finished loading.
        cachingVideoService.filters
            .combine(cachingVideoService.authors) { filters, authors ->
                filters to authors
            }
            .filter { (filters, authors) ->
                filters is LoadState.Loaded && authors is LoadState.Loaded
            }
            .onEach { (filters, authors) ->
                store.dispatchEvent(
                    Event.OnFiltersLoaded(
                        filters.value!!,
                        authors.value!!,
                    ),
                )
            }
            .launchIn(viewModelScope)
    }

    fun onCreate(request: VideoSearchRequest?) {
        // The request is forwarded unchanged; how a null request is treated is up to the reducer.
        store.dispatchEvent(Event.OnCreate(request))
    }

    fun onSearchTextChanged(text: String?) {
        // A null text is wrapped as it is, and the reducer decides how to handle it.
        store.dispatchEvent(Event.OnSearchTextChanged(text))
    }

    fun onSearchClearClicked() {
        store.dispatchEvent(Event.OnSearchClearClicked)
    }

    fun onResetClicked() {
        store.dispatchEvent(Event.OnResetClicked)
    }

    fun onCategoryClicked(category: CategoryDisplayItem) {
        store.dispatchEvent(Event.OnCategoryClicked(category))
    }

    fun onThemesClicked() {
        store.dispatchEvent(Event.OnThemesClicked)
    }

    fun onThemesBackClicked() {
        store.dispatchEvent(Event.OnThemesBackClicked)
    }

    fun onThemeClicked(theme: ThemeDisplayItem) {
        store.dispatchEvent(Event.OnThemeClicked(theme))
    }

    fun onThemesResetClicked() {
        store.dispatchEvent(Event.OnThemesResetClicked)
    }

    fun onAuthorsClicked() {
        store.dispatchEvent(Event.OnAuthorsClicked)
    }

    fun onAuthorsBackClicked() {
        store.dispatchEvent(Event.OnAuthorsBackClicked)
    }

    fun onAuthorClicked(author: AuthorDisplayItem) {
        store.dispatchEvent(Event.OnAuthorClicked(author))
    }

    fun onAuthorsResetClicked() {
        store.dispatchEvent(Event.OnAuthorsResetClicked)
    }

    /**
     * The three level methods differ only in which event they send, and the reducer maps each
     * event to a skill level.
     */
    fun onIntermediateLevelClicked() {
        store.dispatchEvent(Event.OnIntermediateLevelClicked)
    }

    fun onBeginnerLevelClicked() {
        store.dispatchEvent(Event.OnBeginnerLevelClicked)
    }

    fun onAdvancedLevelClicked() {
        store.dispatchEvent(Event.OnAdvancedLevelClicked)
    }

    /**
     * This only sends the event; building the VideoSearchRequest for ShowResultsAndDismiss happens
     * in the reducer.
     */
    fun onShowResultsClicked() {
        store.dispatchEvent(Event.OnShowResultsClicked)
    }

    fun onBackPressed() {
        store.dispatchEvent(Event.OnBackPressed)
    }

    /**
     * This is kept separate from onBackPressed as its own event, so the reducer can treat the two
     * back actions differently.
     */
    fun onFiltersBackClicked() {
        store.dispatchEvent(Event.OnFiltersBackClicked)
    }
}
