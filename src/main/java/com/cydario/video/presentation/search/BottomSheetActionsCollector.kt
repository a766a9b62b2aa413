/*
 * Handles bottom-sheet effects: a LoadData effect resets the view model's video service and then
 * loads it again.
 */
package com.cydario.video.presentation.search

internal class BottomSheetActionsCollector(
    private val viewModel: VideoSearchBottomSheetViewModel
) {
    suspend fun emit(action: VideoSearchBottomSheetViewModel.Effect) {
        when (action) {
            is VideoSearchBottomSheetViewModel.Effect.LoadData -> {
                // Invalidate comes first, so the following load starts from a cleared service.
                viewModel.videoService.invalidate()
                viewModel.videoService.load()
            }
        }
    }
}
