/*
 * Packs the five per-source load states into one CombinedDataEvents so the events flow can judge
 * them together.
 */
package com.cydario.video.presentation.browse

import com.cydario.utils.LoadState

internal class CombineDataEventsAction {
    suspend operator fun invoke(
        filters: LoadState<*>,
        authors: LoadState<*>,
        videoLists: LoadState<*>,
        inProgressVideos: LoadState<*>,
        completedVideos: LoadState<*>,
    ): BrowseVideosViewModel.CombinedDataEvents {
        // The states are passed positionally in the same order they are received.
        return BrowseVideosViewModel.CombinedDataEvents(filters, authors, videoLists, inProgressVideos, completedVideos)
    }
}
