/*
 * Drives VideoSearchBottomSheetStateReducer through the sheet's life: OnCreate asks for data,
 * OnFiltersLoaded turns filters and authors into the offered lists, clicks change the selected
 * indices, and the sheet ends with a search request, a dismiss or a cleared text. Each reduce
 * returns the next State and at most one Action, and run keeps only the last event's Action. The
 * mappers are real but cannot read strings, so these paths must not resolve any resource.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.interfaces.StringResolver
import com.cydario.video.model.AuthorItem
import com.cydario.video.model.AuthorsItem
import com.cydario.video.model.CategoryItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.AuthorsDisplayItemsMapper
import com.cydario.video.presentation.FiltersDisplayItemsMapper
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Action
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.Event
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoSearchBottomSheetStateReducerTest {

    /**
     * Every method throws, so a test fails if mapping or reducing reads a string resource.
     */
    private val unusedStrings = object : StringResolver {
        override fun getString(id: Int) = error("not read")
        override fun getString(id: Int, vararg args: Any) = error("not read")
        override fun getQuantityString(id: Int, quantity: Int) = error("not read")
        override fun getQuantityString(id: Int, quantity: Int, vararg args: Any) = error("not read")
    }
    private val reducer = VideoSearchBottomSheetStateReducer(FiltersDisplayItemsMapper(unusedStrings), AuthorsDisplayItemsMapper())

    /**
     * Of these, the reducer offers only the tactics category and three of the four levels, as the
     * first test asserts.
     */
    private val filters = FiltersItem(
        categories = listOf(CategoryItem(5, "tactics", "Tactics"), CategoryItem(99, "other", "Unknown")),
        themes = listOf(CategoryItem(7, "pins", "Pins")),
        skillLevels = listOf("beginner", "intermediate", "advanced", "expert"),
    )
    private val authors = AuthorsItem(
        listOf(AuthorItem("1", "CydaRioTV", null, "a.png", null, null), AuthorItem("2", "coach", null, "b.png", "GM", null)),
    )

    /**
     * Events are folded in order; the Action returned is the last event's, or null when no event
     * is given.
     */
    private fun run(state: State, vararg events: Event): Pair<State, Action?> {
        var result: Pair<State, Action?> = state to null
        events.forEach { result = reducer.reduce(result.first, it) }
        return result
    }

    @Test
    fun `the sheet builds a search request from the picked filters`() {
        // From Idle with no previous request, OnCreate asks for the filters to be loaded.
        val (loading, load) = reducer.reduce(State.Idle, Event.OnCreate(null))
        assertEquals(Action.LoadData, load)

        val (shown, _) = reducer.reduce(loading, Event.OnFiltersLoaded(filters, authors))
        // Types a text, picks the first offered category and the beginner level, then asks for
        // results.
        val (state, action) = run(
            shown,
            Event.OnSearchTextChanged("mate"),
            Event.OnCategoryClicked(shown.metadata.categories[0]),
            Event.OnBeginnerLevelClicked,
            Event.OnShowResultsClicked,
        )

        assertTrue(state is State.DisplayingFilters)
        // Only categories with artwork and known levels are offered; no author is hidden here.
        assertEquals(1, state.metadata.categories.size)
        assertEquals(3, state.metadata.skillLevels.size)
        assertEquals(2, state.metadata.authors.size)
        // The request maps the category to its id 5 and includes offset 0 though none was set;
        // assertEquals on maps compares entries, not order.
        val request = (action as Action.ShowResultsAndDismiss).request
        assertEquals(
            linkedMapOf("name" to "mate", "category" to "5", "skillLevel" to "beginner", "offset" to "0"),
            request.toMap(),
        )
    }

    @Test
    fun `reopening with a request restores its filters and text`() {
        val loaded = run(State.Idle, Event.OnCreate(null), Event.OnFiltersLoaded(filters, authors)).first
        // Built from the loaded lists so its items match those the reducer offers when the sheet
        // is created again.
        val previous = VideoSearchRequest(
            name = "endgame",
            author = loaded.metadata.authors[1],
            theme = loaded.metadata.themes[0],
            skillLevel = loaded.metadata.skillLevels[2],
        )

        val (state, action) = run(State.Idle, Event.OnCreate(previous), Event.OnFiltersLoaded(filters, authors))

        // The search text is restored through an Action, while the filters come back as selected
        // indices.
        assertEquals(Action.AddSearchText("endgame"), action)
        assertEquals(1, state.metadata.selectedAuthorIndex)
        assertEquals(0, state.metadata.selectedThemeIndex)
        assertEquals(2, state.metadata.selectedLevelIndex)
        // -1 marks a section with nothing picked; the previous request set no category.
        assertEquals(-1, state.metadata.selectedCategoryIndex)
        assertTrue(state.metadata.requestFilled)
    }

    @Test
    fun `a second click clears a level, reset clears all, back leaves a section then the sheet`() {
        val loaded = run(State.Idle, Event.OnCreate(null), Event.OnFiltersLoaded(filters, authors)).first

        // Clicking the same level twice deselects it.
        assertEquals(-1, run(loaded, Event.OnAdvancedLevelClicked, Event.OnAdvancedLevelClicked).first.metadata.selectedLevelIndex)

        // Reset clears every picked filter and asks the view to clear the typed text.
        val (reset, clear) = run(loaded, Event.OnIntermediateLevelClicked, Event.OnThemeClicked(loaded.metadata.themes[0]), Event.OnResetClicked)
        assertEquals(Action.ClearSearchText, clear)
        assertEquals(-1, reset.metadata.selectedLevelIndex)
        assertEquals(-1, reset.metadata.selectedThemeIndex)

        // Themes open as their own state; back from there returns to the filters, and back from
        // the filters dismisses the sheet.
        val (inThemes, _) = reducer.reduce(loaded, Event.OnThemesClicked)
        assertTrue(inThemes is State.DisplayingThemes)
        assertTrue(reducer.reduce(inThemes, Event.OnBackPressed).first is State.DisplayingFilters)
        assertEquals(Action.Dismiss, reducer.reduce(loaded, Event.OnBackPressed).second)
    }

    @Test
    fun `recreating the sheet neither fails while filters load nor undoes a reset`() {
        val loaded = run(State.Idle, Event.OnCreate(null), Event.OnFiltersLoaded(filters, authors)).first
        val previous = VideoSearchRequest(skillLevel = loaded.metadata.skillLevels[2])

        // A second OnCreate arriving before the filters load does not fail, and the level from the
        // request is still restored at index 2.
        val (restored, _) = run(State.Idle, Event.OnCreate(previous), Event.OnCreate(previous), Event.OnFiltersLoaded(filters, authors))
        assertEquals(2, restored.metadata.selectedLevelIndex)

        // After a reset, recreating with the old request leaves the level cleared and yields no
        // Action, so the reset is not undone.
        val (recreated, action) = run(restored, Event.OnResetClicked, Event.OnCreate(previous))
        assertEquals(-1, recreated.metadata.selectedLevelIndex)
        assertEquals(null, action)
    }
}
