package com.cydario.video.presentation.search

import com.cydario.appstrings.R
import com.cydario.utils.toPairWithNull
import com.cydario.utils.interfaces.StringResolver
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.search.VideoSearchViewModel.Event
import com.cydario.video.presentation.search.VideoSearchViewModel.ScreenMetadata
import com.cydario.video.presentation.search.VideoSearchViewModel.State
import javax.inject.Inject

class VideoSearchStateReducer @Inject constructor(
    private val stringResolver: StringResolver,
) {

    /**
     * This reducer never emits an action, so the second element is always null.
     */
    fun reduce(currentState: State, event: Event): Pair<State, Unit?> {
        return when (event) {
            is Event.OnRestore -> event.restoredState
            is Event.OnCreate -> if (currentState == State.Idle) {
                val (mainLabel, searchLabels) = event.request.buildSearchLabels()
                State.DisplayingResults(
                    metadata = ScreenMetadata(
                        request = event.request,
                        mainLabelText = mainLabel,
                        extraLabelText = searchLabels
                    )
                )
            } else {
                currentState
            }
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
                // Filter updates replace the whole metadata in whatever state is current, so the
                // labels are rebuilt from the new request.
                val (mainLabel, searchLabels) = event.request.buildSearchLabels()
                currentState.withMetadata(
                    metadata = ScreenMetadata(
                        request = event.request,
                        mainLabelText = mainLabel,
                        extraLabelText = searchLabels
                    )
                )
            }
        }.toPairWithNull()
    }

    /**
     * Labels follow a fixed order: text, category, theme, author, level. The first becomes the
     * main label and the rest are joined with ", ". For example, ["knight", "Tactics", "Beginner"]
     * gives "knight" and "Tactics, Beginner". With no labels, a string resource is used and the
     * extra text is empty.
     */
    private fun VideoSearchRequest.buildSearchLabels(): Pair<String, String> {
        val labels = buildList {
            searchText?.let(::add)
            category?.name?.let(::add)
            theme?.name?.let(::add)
            author?.name?.let(::add)
            skillLevel?.name?.let(::add)
        }
        return when (labels.size) {
            0 -> stringResolver.getString(R.string.tc) to ""
            1 -> labels[0] to ""
            else -> labels[0] to labels.subList(1, labels.size).joinToString(", ")
        }
    }
}
