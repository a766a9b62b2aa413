/*
 * Runs a LoadData effect by calling the view model's videoService fetch that matches the effect's
 * source, passing its request unchanged.
 */
package com.cydario.video.presentation.videolist

import com.cydario.video.model.VideoSource

internal class VideoListViewModelInvokeCoroutine(
    private val action: VideoListViewModel.Effect.LoadData,
    private val viewModel: VideoListViewModel,
) {
    /**
     * Any source other than CydaRio TV or saved falls through to a search.
     */
    fun execute() {
        // Any value these calls return is discarded here.
        when (action.source) {
            VideoSource.CHESS_KID_TV -> viewModel.videoService.fetchCydaRioTv(
                request = action.request,
            )
            VideoSource.SAVED -> viewModel.videoService.fetchSavedVideos(
                request = action.request,
            )
            else -> viewModel.videoService.searchVideos(
                request = action.request,
            )
        }
    }
}
