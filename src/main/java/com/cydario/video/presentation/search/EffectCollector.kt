/*
 * Applies one-shot effects from VideoSearchBottomSheetViewModel to a bottom sheet fragment: it
 * dismisses the sheet, sets or clears the search input, or forwards a search request and then
 * dismisses.
 */
package com.cydario.video.presentation.search

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val fragment: VideoSearchBottomSheetFragment,
) : FlowCollector<VideoSearchBottomSheetViewModel.Effect> {
    override suspend fun emit(value: VideoSearchBottomSheetViewModel.Effect) {
        when (value) {
            VideoSearchBottomSheetViewModel.Effect.Dismiss -> fragment.dismissSheet()
            is VideoSearchBottomSheetViewModel.Effect.AddSearchText -> {
                fragment.binding.searchToolbar.searchView.searchInput.setText(value.metadata)
            }
            VideoSearchBottomSheetViewModel.Effect.ClearSearchText -> {
                fragment.binding.searchToolbar.searchView.searchInput.text.clear()
            }
            // LoadData needs no UI work in this collector.
            VideoSearchBottomSheetViewModel.Effect.LoadData -> Unit
            is VideoSearchBottomSheetViewModel.Effect.ShowResultsAndDismiss -> {
                // The parent fragment is tried first and the activity second; if neither
                // implements the listener, the search is dropped but the sheet still dismisses.
                val listener = (fragment.parentFragment as? VideoSearchBottomSheetFragment.OnSearchRequestListener)
                    ?: (fragment.activity as? VideoSearchBottomSheetFragment.OnSearchRequestListener)
                listener?.onSearchRequest(value.metadata)
                fragment.dismissSheet()
            }
        }
    }
}
