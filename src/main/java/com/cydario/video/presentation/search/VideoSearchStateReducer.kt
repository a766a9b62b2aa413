/*
 * Drives the video search results screen. Creation builds metadata from the request, a filters
 * sheet can be opened and closed over the results, and updated filters rebuild the metadata in
 * place. Each request is turned into a title and a secondary label line for display. A restore
 * event replaces the whole state.
 */
package com.cydario.video.presentation.search

import com.cydario.R
import com.cydario.utils.toPairWithNull
import com.cydario.utils.interfaces.StringResolver
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.search.VideoSearchViewModel.Event
import com.cydario.video.presentation.search.VideoSearchViewModel.ScreenMetadata
import com.cydario.video.presentation.search.VideoSearchViewModel.State
import javax.inject.Inject

internal class VideoSearchStateReducer @Inject constructor(
    private val stringResolver: StringResolver,
) {

    /**
     * Only the first OnCreate, coming from Idle, builds metadata; later ones keep the state, so
     * they cannot overwrite filters updated since then.
     */
    fun reduce(currentState: State, event: Event): Pair<State, Unit?> {
        return when (event) {
            is Event.OnRestore -> event.restoredState
            is Event.OnCreate -> if (currentState == State.Idle) {
                val (mainLabel, searchLabels) = event.request.buildSearchLabels()
                State.DisplayingResults(
                    metadata = ScreenMetadata(
                        request = event.request,
                        title = mainLabel,
                        filters = searchLabels
                    )
                )
            } else {
                currentState
            }
            // Opening and closing filters only switches between the two displaying states and
            // carries the metadata over unchanged; in any other state the event is ignored.
            Event.OnFiltersClicked -> if (currentState is State.DisplayingResults) {
                State.DisplayingFilters(currentState.metadata)
            } else {
                currentState
            }
            Event.OnFiltersClosed -> if (currentState is State.DisplayingFilters) {
                State.DisplayingResults(currentState.metadata)
            } else {
                currentState
            }
            is Event.OnFiltersUpdated -> {
                val (mainLabel, searchLabels) = event.request.buildSearchLabels()
                val metadata = ScreenMetadata(
                    request = event.request,
                    title = mainLabel,
                    filters = searchLabels
                )
                // Updates that arrive before creation are dropped in Idle; otherwise the state
                // keeps its kind and gets the new request and labels.
                when (currentState) {
                    State.Idle -> currentState
                    is State.DisplayingResults -> currentState.copy(metadata = metadata)
                    is State.DisplayingFilters -> currentState.copy(metadata = metadata)
                }
            }
        }.toPairWithNull()
    }

    /**
     * Labels follow a fixed order: text, category, theme, author, level. The first becomes the
     * main label and the rest are joined with ", ". For example, ["knight", "Tactics", "Beginner"]
     * gives "knight" and "Tactics, Beginner". With no labels, the search title is used and the
     * extra text is empty.
     */
    private fun VideoSearchRequest.buildSearchLabels(): Pair<StringResource, StringResource> {
        val labels = buildList {
            name?.let { add(StringResource.ofText(it)) }
            // Category titles are resource ids, theme titles and usernames are plain text, and
            // skill level titles are already StringResources.
            category?.let { add(StringResource.ofId(it.title)) }
            theme?.let { add(StringResource.ofText(it.title)) }
            author?.let { add(StringResource.ofText(it.username)) }
            skillLevel?.let { add(it.title) }
        }
        return when (labels.size) {
            0 -> StringResource.ofId(R.string.search) to StringResource.ofText("")
            1 -> labels[0] to StringResource.ofText("")
            else -> labels[0] to StringResource.joined(labels.drop(1))
        }
    }
}
