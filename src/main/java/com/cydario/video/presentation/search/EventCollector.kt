/*
 * Renders each state of VideoSearchBottomSheetViewModel on the fragment. onStateChanged runs
 * before the per-state binding and setLastState runs after it, so the last recorded state still
 * holds the previous value while binding.
 */
package com.cydario.video.presentation.search

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val fragment: VideoSearchBottomSheetFragment,
) : FlowCollector<VideoSearchBottomSheetViewModel.State> {
    override suspend fun emit(value: VideoSearchBottomSheetViewModel.State) {
        fragment.onStateChanged(value)
        when (value) {
            // Idle binds nothing but still reaches onStateChanged and is still recorded by
            // setLastState.
            VideoSearchBottomSheetViewModel.State.Idle -> {}

            is VideoSearchBottomSheetViewModel.State.DisplayingFilters -> {
                fragment.bindLoadedState(value)
            }

            is VideoSearchBottomSheetViewModel.State.Loading -> {
                fragment.showProgressOnly()
            }

            is VideoSearchBottomSheetViewModel.State.DisplayingThemes -> {
                fragment.bindThemeFilter(value)
            }

            is VideoSearchBottomSheetViewModel.State.DisplayingAuthors -> {
                fragment.bindAuthorFilter(value)
            }
        }
        fragment.setLastState(value)
    }
}
