/*
 * Turns each bottom-sheet search event into the next screen state plus an optional one-off action.
 * OnCreate moves Idle to Loading and asks for data. The loaded filters and authors become
 * ScreenMetadata lists, and any request given at creation is matched against them to preselect
 * entries and refill the search text. Selections are kept only as indices into those lists, with
 * -1 for none. buildRequest turns them back into values when results are shown. The themes and
 * authors sub-screens return to the filters screen.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.toPairWithNull
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.AuthorsDisplayItemsMapper
import com.cydario.video.presentation.FiltersDisplayItemsMapper
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Action
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Event
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.ScreenMetadata
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.State
import javax.inject.Inject

class VideoSearchBottomSheetStateReducer @Inject constructor(
    private val filtersMapper: FiltersDisplayItemsMapper,
    private val authorsMapper: AuthorsDisplayItemsMapper,
) {

    /**
     * The level events pass the fixed indices 0, 1 and 2, so skillLevels is expected to list
     * beginner, intermediate and advanced in that order.
     */
    fun reduce(currentState: State, event: Event): Pair<State, Action?> = when (event) {
        is Event.OnBackPressed -> currentState.onBackPressed()
        is Event.OnCreate -> currentState.onCreate(event)
        is Event.OnFiltersLoaded -> currentState.onFiltersLoaded(event)
        Event.OnFiltersBackClicked -> currentState to Action.Dismiss
        is Event.OnSearchTextChanged -> currentState.onSearchTextChanged(event)
        Event.OnSearchClearClicked -> currentState to Action.ClearSearchText
        is Event.OnCategoryClicked -> currentState.selectCategory(event)
        Event.OnThemesClicked -> State.DisplayingThemes(currentState.metadata).toPairWithNull()
        Event.OnAuthorsClicked -> State.DisplayingAuthors(currentState.metadata).toPairWithNull()
        Event.OnBeginnerLevelClicked -> currentState.changeSkillLevel(0)
        Event.OnIntermediateLevelClicked -> currentState.changeSkillLevel(1)
        Event.OnAdvancedLevelClicked -> currentState.changeSkillLevel(2)
        // The state stays as it is; the request is built from the current selections and handed to
        // the action.
        Event.OnShowResultsClicked -> currentState to Action.ShowResultsAndDismiss(
            currentState.metadata.buildRequest()
        )
        Event.OnResetClicked -> currentState.resetFilters()
        is Event.OnThemesResetClicked -> currentState.resetThemes()
        is Event.OnThemeClicked -> currentState.selectTheme(event)
        Event.OnThemesBackClicked -> State.DisplayingFilters(currentState.metadata).toPairWithNull()
        is Event.OnAuthorClicked -> currentState.selectAuthor(event)
        Event.OnAuthorsBackClicked -> State.DisplayingFilters(currentState.metadata).toPairWithNull()
        Event.OnAuthorsResetClicked -> currentState.resetAuthors()
    }

    /**
     * Back from themes or authors returns to the filters screen with the same metadata; back from
     * any other state closes the sheet.
     */
    private fun State.onBackPressed(): Pair<State, Action?> = when (this) {
        is State.DisplayingAuthors, is State.DisplayingThemes -> {
            State.DisplayingFilters(metadata).toPairWithNull()
        }
        else -> this to Action.Dismiss
    }

    private fun State.onFiltersLoaded(event: Event.OnFiltersLoaded): Pair<State, Action.AddSearchText?> {
        // Only Idle and Loading accept the data; in Loading the request saved by OnCreate is
        // applied to the fresh lists. A later load leaves the state untouched, so current
        // selections survive.
        return when (this) {
            State.Idle -> State.DisplayingFilters(event.buildMetadata()).toPairWithNull()
            is State.Loading -> State.DisplayingFilters(event.buildMetadata()).restoreFilters(request)
            else -> toPairWithNull()
        }
    }
    /**
     * The first OnCreate stores the request and asks for loading, and repeats while loading are
     * ignored. Once filters are shown, the request is applied only while requestFilled is false,
     * and restoreFilters sets it to true, so this happens once.
     */
    private fun State.onCreate(event: Event.OnCreate): Pair<State, Action?> = if (this == State.Idle) {
        State.Loading(event.request) to Action.LoadData
    } else if (this is State.Loading) {
        toPairWithNull()
    } else if (!metadata.requestFilled) {
        this.restoreFilters(event.request)
    } else {
        toPairWithNull()
    }


    private fun State.onSearchTextChanged(event: Event.OnSearchTextChanged): Pair<State, Action?> {
        return when (this) {
            is State.DisplayingFilters -> {
                // Text edits count only on the filters screen; a null text is stored as empty,
                // which buildRequest later turns into a null name.
                withMetadata(metadata.copy(searchText = event.text ?: ""))
            }
            else -> this
        }.toPairWithNull()
    }

    private fun State.selectCategory(event: Event.OnCategoryClicked): Pair<State, Action?> {
        // Clicking the selected category again clears it: with 2 selected, clicking index 2 gives
        // -1 and clicking index 0 gives 0. A category not in the list gets -1 from indexOf, which
        // also means none.
        val index = metadata.categories.indexOf(event.clickedCategory)
        return withMetadata(
            metadata.copy(
                selectedCategoryIndex = if (metadata.selectedCategoryIndex == index) {
                    -1
                } else {
                    index
                }
            )
        ).toPairWithNull()
    }

    /**
     * A fresh ScreenMetadata keeps the loaded lists and requestFilled, and returns every other field
     * to its default.
     * The input field is cleared separately through ClearSearchText.
     */
    private fun State.resetFilters(): Pair<State, Action?> {
        return withMetadata(
            ScreenMetadata(
                categories = metadata.categories,
                themes = metadata.themes,
                authors = metadata.authors,
                skillLevels = metadata.skillLevels,
                requestFilled = metadata.requestFilled,
            )
        ) to Action.ClearSearchText
    }

    /**
     * Each requested value is looked up with indexOf in the loaded lists, and a null field or a
     * value not in its list becomes -1. The name is not stored here; it is returned as
     * AddSearchText so the input field gets filled.
     */
    private fun State.restoreFilters(request: VideoSearchRequest?): Pair<State, Action.AddSearchText?> {
        return withMetadata(
            metadata.copy(
                selectedCategoryIndex = request?.category?.let(metadata.categories::indexOf) ?: -1,
                selectedThemeIndex = request?.theme?.let(metadata.themes::indexOf) ?: -1,
                selectedAuthorIndex = request?.author?.let(metadata.authors::indexOf) ?: -1,
                selectedLevelIndex = request?.skillLevel?.let(metadata.skillLevels::indexOf) ?: -1,
                requestFilled = true
            )
        ) to (request?.name?.let(Action::AddSearchText))
    }

    private fun Event.OnFiltersLoaded.buildMetadata(): ScreenMetadata {
        return ScreenMetadata(
            categories = filtersMapper.mapCategories(filtersItem),
            themes = filtersMapper.mapThemes(filtersItem),
            authors = authorsMapper.mapToDisplayItems(authorsItem, filterCydaRioTv = false),
            skillLevels = filtersMapper.mapSkillLevels(filtersItem)
        )
    }

    /**
     * Unlike category and level, picking a theme does not toggle; it sets the index and always
     * returns to the filters screen.
     */
    private fun State.selectTheme(event: Event.OnThemeClicked): Pair<State, Action?> {
        val index = metadata.themes.indexOf(event.clickedTheme)
        return State.DisplayingFilters(metadata.copy(selectedThemeIndex = index)).toPairWithNull()
    }

    /**
     * Works like selectTheme: there is no toggle, and a pick closes the authors sub-screen.
     */
    private fun State.selectAuthor(event: Event.OnAuthorClicked): Pair<State, Action?> {
        val index = metadata.authors.indexOf(event.clickedAuthor)
        return State.DisplayingFilters(metadata.copy(selectedAuthorIndex = index)).toPairWithNull()
    }

    private fun State.resetThemes(): Pair<State, Action?> {
        return withMetadata(
            metadata.copy(selectedThemeIndex = -1)
        ).toPairWithNull()
    }

    private fun State.resetAuthors(): Pair<State, Action?> {
        return withMetadata(
            metadata.copy(selectedAuthorIndex = -1)
        ).toPairWithNull()
    }

    /**
     * Works as a toggle: with level 1 selected, Intermediate (1) clears it to -1, while Advanced
     * sets it to 2.
     */
    private fun State.changeSkillLevel(index: Int): Pair<State, Action?> {
        return withMetadata(
            metadata.copy(
                selectedLevelIndex = if (metadata.selectedLevelIndex == index) {
                    -1
                } else {
                    index
                }
            )
        ).toPairWithNull()
    }

    /**
     * getOrNull turns -1 or any out-of-range index into null, so unselected filters stay out of
     * the request.
     */
    private fun ScreenMetadata.buildRequest(): VideoSearchRequest {
        return VideoSearchRequest(
            name = searchText.takeIf { it.isNotEmpty() },
            author = authors.getOrNull(selectedAuthorIndex),
            category = categories.getOrNull(selectedCategoryIndex),
            theme = themes.getOrNull(selectedThemeIndex),
            skillLevel = skillLevels.getOrNull(selectedLevelIndex),
        )
    }
}
