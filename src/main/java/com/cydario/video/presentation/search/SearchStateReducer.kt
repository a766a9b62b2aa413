/*
 * Turns a search sheet state and an event into the next state and an optional effect. The sheet
 * starts Idle, moves to Loading when created with a request and asks for data, then shows the
 * filter screen once filters arrive, with themes and authors as sub-screens. Every selection is an
 * index into the loaded lists kept in ScreenMetadata, where -1 means nothing is chosen.
 * restoreFromRequest maps a saved request onto those indices, and OnShowResultsClicked maps them
 * back into a request.
 */
package com.cydario.video.presentation.search

import com.cydario.R
import com.cydario.utils.noAction
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.SkillLevelDisplayItem
import com.cydario.video.model.ThemeDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.toAuthorDisplayList
import com.cydario.video.presentation.toCategoryDisplayList
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Effect
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Event
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.ScreenMetadata
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.State

internal class SearchStateReducer {

    fun reduce(currentState: State, event: Event): Pair<State, Effect?> {
        return when (event) {
            is Event.OnFiltersLoaded -> {
                when (currentState) {
                    // Filters that arrive while Idle are shown with nothing selected.
                    State.Idle -> {
                        val metadata = buildFilterContent(event)
                        State.DisplayingFilters(metadata).noAction()
                    }

                    is State.Loading -> {
                        val metadata = buildFilterContent(event)
                        val newState = State.DisplayingFilters(metadata)
                        newState.restoreFromRequest(currentState.request)
                    }

                    else -> currentState.noAction()
                }
            }

            is Event.OnCreate -> {
                // The first OnCreate keeps the request in Loading and asks for data, and repeats
                // while loading are ignored.
                if (currentState is State.Idle) {
                    State.Loading(event.request).to(Effect.LoadData)
                } else if (currentState is State.Loading) {
                    currentState.noAction()
                } else {
                    // Once filters are shown, the request is applied only if it has not been
                    // applied yet, so a later OnCreate does not overwrite the user's choices.
                    return if (!currentState.metadata.isRequestFilled) {
                        currentState.restoreFromRequest(event.request)
                    } else {
                        currentState.noAction()
                    }
                }
            }

            is Event.OnFiltersBackClicked -> currentState.to(Effect.Dismiss)
            is Event.OnSearchTextChanged -> {
                // Text is only taken on the filter screen, and a null text is stored as an empty
                // string.
                if (currentState is State.DisplayingFilters) {
                    val updatedMetadata = currentState.metadata.copy(
                        searchText = event.text ?: "",
                    )
                    currentState.withMetadata(updatedMetadata).noAction()
                } else {
                    currentState.noAction()
                }
            }

            is Event.OnSearchClearClicked -> currentState.to(Effect.ClearSearchText)
            is Event.OnCategoryClicked -> {
                // Clicking the chosen category clears it. With index 2 selected, clicking the item
                // at 2 gives -1, while clicking the item at 4 gives 4. A category missing from the
                // list yields -1.
                val selectedItemIndex = currentState.metadata.categories.indexOf(event.clickedCategory)
                val metadata = currentState.metadata.let {
                    val newIndex = if (it.selectedCategoryIndex == selectedItemIndex) -1 else selectedItemIndex
                    it.copy(selectedCategoryIndex = newIndex)
                }
                currentState.withMetadata(metadata).noAction()
            }

            is Event.OnThemesClicked -> State.DisplayingThemes(currentState.metadata).noAction()
            is Event.OnAuthorsClicked -> State.DisplayingAuthors(currentState.metadata).noAction()
            is Event.OnBeginnerLevelClicked -> currentState.toggleCategorySelection(0)
            is Event.OnIntermediateLevelClicked -> currentState.toggleCategorySelection(1)
            is Event.OnAdvancedLevelClicked -> currentState.toggleCategorySelection(2)
            is Event.OnShowResultsClicked -> {
                // Unselected indices of -1 make getOrNull return null, and an empty search text
                // becomes null, so those filters are left out of the request.
                val request = VideoSearchRequest(
                    searchText = currentState.metadata.searchText.ifEmpty { null },
                    author = currentState.metadata.authors.getOrNull(currentState.metadata.selectedAuthorIndex),
                    category = currentState.metadata.categories.getOrNull(currentState.metadata.selectedCategoryIndex),
                    theme = currentState.metadata.themes.getOrNull(currentState.metadata.selectedThemeIndex),
                    skillLevel = currentState.metadata.skillLevels.getOrNull(currentState.metadata.selectedLevelIndex),
                )
                // The request travels in the effect, and the state is returned as it was.
                currentState.to(Effect.ShowResultsAndDismiss(request))
            }

            is Event.OnResetClicked -> {
                // Reset keeps the loaded lists and isRequestFilled and takes every other field from
                // ScreenMetadata's defaults. The search field is cleared through an effect.
                val metadata = ScreenMetadata(
                    categories = currentState.metadata.categories,
                    themes = currentState.metadata.themes,
                    authors = currentState.metadata.authors,
                    skillLevels = currentState.metadata.skillLevels,
                    isRequestFilled = currentState.metadata.isRequestFilled,
                )
                val newState = currentState.withMetadata(metadata)
                newState.to(Effect.ClearSearchText)
            }

            is Event.OnThemeClicked -> {
                // A theme is set rather than toggled, and the filter screen is shown again.
                val metadata = currentState.metadata.run {
                    val newIndex = themes.indexOf(event.clickedTheme)
                    copy(selectedThemeIndex = newIndex)
                }
                val newState = State.DisplayingFilters(metadata)
                newState.noAction()
            }

            is Event.OnThemesBackClicked -> State.DisplayingFilters(currentState.metadata).noAction()
            is Event.OnThemesResetClicked -> currentState.withMetadata(
                currentState.metadata.copy(
                    selectedThemeIndex = -1,
                ),
            ).noAction()

            is Event.OnAuthorClicked -> {
                // As with themes, the author is set rather than toggled, and the filter screen is
                // shown again.
                val metadata = currentState.metadata.run {
                    val newIndex = authors.indexOf(event.clickedAuthor)
                    copy(selectedAuthorIndex = newIndex)
                }
                val newState = State.DisplayingFilters(metadata)
                newState.noAction()
            }

            is Event.OnAuthorsBackClicked -> State.DisplayingFilters(currentState.metadata).noAction()
            is Event.OnAuthorsResetClicked -> currentState.withMetadata(
                currentState.metadata.copy(
                    selectedAuthorIndex = -1,
                ),
            ).noAction()

            // Back from the theme or author list returns to the filters with the selections kept,
            // and from any other state it dismisses the sheet.
            Event.OnBackPressed -> when (currentState) {
                is State.DisplayingThemes, is State.DisplayingAuthors -> State.DisplayingFilters(currentState.metadata)
                    .noAction()

                else -> currentState.to(Effect.Dismiss)
            }
        }
    }

    /**
     * Builds metadata from the loaded filters and authors, with the selections and isRequestFilled
     * left at ScreenMetadata's defaults.
     */
    private fun buildFilterContent(event: Event.OnFiltersLoaded): ScreenMetadata {
        val filters = event.filtersItem
        val categories = filters.toCategoryDisplayList()
        val themes = filters.themes.map {
            ThemeDisplayItem(
                id = it.id,
                title = it.name,
            )
        }
        // The author list built here has no create-author entry.
        val authors = event.authorsItem.toAuthorDisplayList(withCreateAuthorButton = false)
        // Only the three known level keys are kept, each with its string resource. Other keys are
        // dropped, so the list keeps the loaded order without the unknown ones.
        val skillLevels = filters.skillLevels.mapNotNull { level ->
            when (level) {
                "beginner" -> StringResource.ofId(R.string.beginner)
                "intermediate" -> StringResource.ofId(R.string.intermediate)
                "advanced" -> StringResource.ofId(R.string.advanced)
                else -> null
            }?.let {
                SkillLevelDisplayItem(
                    key = level,
                    title = it,
                )
            }
        }
        return ScreenMetadata(
            categories = categories,
            themes = themes,
            authors = authors,
            skillLevels = skillLevels,
        )
    }

    private fun State.toggleCategorySelection(index: Int): Pair<State, Effect?> {
        val metadata = metadata.let {
            // This is the same toggle as for categories: tapping the level that is already chosen
            // sets -1.
            val newTappedIndex = if (it.selectedLevelIndex == index) -1 else index
            it.copy(selectedLevelIndex = newTappedIndex)
        }
        return withMetadata(metadata).noAction()
    }

    /**
     * Each field of the request becomes the index of the matching item. A null request, a null
     * field or a value missing from the list gives -1. For example, a theme found at index 3 sets
     * selectedThemeIndex to 3.
     */
    private fun State.restoreFromRequest(request: VideoSearchRequest?): Pair<State, Effect?> {
        val metadata = metadata.let {
            val newSelectedCategoryIndex = request?.category?.let { category ->
                it.categories.indexOf(category)
            } ?: -1
            val newSelectedThemeIndex = request?.theme?.let { theme ->
                it.themes.indexOf(theme)
            } ?: -1
            val newSelectedAuthorIndex = request?.author?.let { author ->
                it.authors.indexOf(author)
            } ?: -1
            val newSelectedLevelIndex = request?.skillLevel?.let { level ->
                it.skillLevels.indexOf(level)
            } ?: -1
            // isRequestFilled is set so that a later OnCreate does not apply a request again.
            it.copy(
                selectedCategoryIndex = newSelectedCategoryIndex,
                selectedThemeIndex = newSelectedThemeIndex,
                selectedAuthorIndex = newSelectedAuthorIndex,
                selectedLevelIndex = newSelectedLevelIndex,
                isRequestFilled = true,
            )
        }
        val newState = withMetadata(metadata)
        // The search text is not copied into the metadata. It is emitted as AddSearchText, and
        // only when the request has one.
        val effect = request?.searchText?.let { Effect.AddSearchText(it) }
        return newState to effect
    }
}
