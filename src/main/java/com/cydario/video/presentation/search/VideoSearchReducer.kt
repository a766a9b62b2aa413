/*
 * Works out the next search-screen state from the current state and an incoming action. Screen
 * metadata keeps the request together with a header built by resolveHeader. Idle moves to
 * DisplayingResults only on OnCreate. After that, the state switches between results and filters,
 * and filter updates rebuild the metadata without changing which of the two is shown.
 */
package com.cydario.video.presentation.search

import com.cydario.R
import com.cydario.utils.noAction
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.VideoSearchRequest

/**
 * The order of the checks sets priority: query, category, theme, author, skill level. The first
 * value present becomes the title. For example, query "cats" plus a theme gives the title "cats"
 * and the theme name as the filter text.
 */
private fun resolveHeader(request: VideoSearchRequest): Pair<StringResource, StringResource> {
    val list = mutableListOf<StringResource>().apply {
        request.query?.let {
            add(StringResource.ofText(it))
        }
        request.category?.let {
            add(StringResource.ofId(it.nameResId))
        }
        request.theme?.let {
            add(StringResource.ofText(it.name))
        }
        request.author?.let {
            add(StringResource.ofText(it.name))
        }
        request.skillLevel?.let {
            add(it.name)
        }
    }

    return when (list.size) {
        0 -> {
            // With no criteria set, the title falls back to the search string and the filter text
            // is empty, so the screen hides the caption.
            StringResource.ofId(R.string.search) to StringResource.ofText("")
        }

        1 -> {
            list[0] to StringResource.ofText("")
        }

        else -> {
            // Each criterion after the first is passed to joined, so with three criteria the
            // filter line holds the second and third.
            list[0] to StringResource.joined(list.drop(1))
        }
    }
}

fun reduce(
    currentState: VideoSearchViewModel.State,
    event: VideoSearchViewModel.Action
) = noAction(
    when (event) {
        is VideoSearchViewModel.Action.OnCreate -> {
            // OnCreate only initializes from Idle, so a later OnCreate keeps a state that was
            // restored or built earlier.
            if (currentState == VideoSearchViewModel.State.Idle) {
                val (title, filters) = resolveHeader(event.request)
                VideoSearchViewModel.State.DisplayingResults(
                    metadata = VideoSearchViewModel.ScreenMetadata(
                        request = event.request,
                        title = title,
                        filters = filters
                    )
                )
            } else {
                currentState
            }
        }

        is VideoSearchViewModel.Action.OnRestore -> {
            // Restoring replaces the state completely, no matter what the current state is.
            event.restoredState
        }

        VideoSearchViewModel.Action.OnFiltersClicked -> {
            if (currentState !is VideoSearchViewModel.State.DisplayingResults) {
                currentState
            } else {
                VideoSearchViewModel.State.DisplayingFilters(currentState.metadata)
            }
        }

        is VideoSearchViewModel.Action.OnFiltersUpdated -> {
            val (title, filters) = resolveHeader(event.request)
            val metadata = VideoSearchViewModel.ScreenMetadata(
                request = event.request,
                title = title,
                filters = filters
            )

            when (currentState) {
                // An update that arrives while Idle is ignored, and the metadata built above is
                // thrown away.
                VideoSearchViewModel.State.Idle -> {
                    currentState
                }

                is VideoSearchViewModel.State.DisplayingFilters -> {
                    VideoSearchViewModel.State.DisplayingFilters(metadata)
                }

                is VideoSearchViewModel.State.DisplayingResults -> {
                    VideoSearchViewModel.State.DisplayingResults(metadata)
                }
            }
        }

        VideoSearchViewModel.Action.OnFiltersClosed -> {
            // Closing only has an effect while filters are shown, and it returns to results with
            // the same metadata.
            if (currentState !is VideoSearchViewModel.State.DisplayingFilters) {
                currentState
            } else {
                VideoSearchViewModel.State.DisplayingResults(currentState.metadata)
            }
        }
    }
)
