/*
 * Turns the stream of combined per-source load states into a stream of screen events for the
 * browse view model. Collecting this flow collects the upstream flow through a private collector.
 * For each combined value, that collector emits exactly one event or null. The result is an Error,
 * a DataLoaded built from the five loaded values, or null.
 */
package com.cydario.video.presentation.browse

import com.cydario.utils.LoadState
import com.cydario.video.model.AuthorsItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.VideosItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the combined load states to a single event: an error as soon as any source failed,
 * the loaded data once every source has loaded, and null otherwise.
 */
class BrowseVideosEventsFlow(
    private val upstream: Flow<BrowseVideosViewModel.CombinedDataEvents>,
    private val viewModel: BrowseVideosViewModel,
) : Flow<BrowseVideosViewModel.Event?> {
    override suspend fun collect(collector: FlowCollector<BrowseVideosViewModel.Event?>) {
        // Each collection wraps the downstream collector in a new collector, so no state is shared
        // between collections.
        upstream.collect(BrowseVideosEventsCollector(collector, viewModel))
    }

    private class BrowseVideosEventsCollector(
        private val collector: FlowCollector<BrowseVideosViewModel.Event?>,
        private val viewModel: BrowseVideosViewModel,
    ) : FlowCollector<BrowseVideosViewModel.CombinedDataEvents> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: BrowseVideosViewModel.CombinedDataEvents) {
            // One failed source is enough to report an error, so the error check runs before the
            // all-loaded check.
            val states = value.toList()
            val error = states.firstOrNull { it is LoadState.Error }
            collector.emit(
                when {
                    // The first error found in list order wins, and any later errors in the same
                    // combined value are dropped.
                    error != null -> BrowseVideosViewModel.Event.Error(error.exception!!)
                    // Each Loaded state must carry a non-null value of the cast type. Otherwise
                    // the !! or the cast throws inside collection.
                    states.all { it is LoadState.Loaded } -> BrowseVideosViewModel.Event.DataLoaded(
                        filters = value.filtersEvents.value!! as FiltersItem,
                        authors = value.authorsEvents.value!! as AuthorsItem,
                        completedVideos = value.completedVideosEvents.value!! as VideosItem,
                        inProgressVideos = value.inProgressVideosEvents.value!! as VideosItem,
                        videoLists = value.listEvents.value!! as List<VideosItem>,
                    )
                    else -> null
                }
            )
        }
    }
}
