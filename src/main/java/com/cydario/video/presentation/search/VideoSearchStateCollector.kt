/*
 * Applies each emitted search state to the activity. Any state with metadata starts a list search
 * for its request. DisplayingFilters shows the bottom sheet with that request as an argument, and
 * every other state dismisses the sheet. The value is stored on the activity last.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.showDialogIfAbsent
import kotlinx.coroutines.flow.FlowCollector

internal class VideoSearchStateCollector(
    private val activity: VideoSearchActivity
) : FlowCollector<VideoSearchViewModel.State> {
    override suspend fun emit(value: VideoSearchViewModel.State) {
        val request = when (value) {
            is VideoSearchViewModel.State.DisplayingResults -> value.metadata
            is VideoSearchViewModel.State.DisplayingFilters -> value.metadata
            VideoSearchViewModel.State.Idle -> null
        }?.request

        if (request != null) {
            // The search runs again on every emission that has metadata, including filter updates
            // made while the sheet is open.
            activity.listViewModel.search(request)
        }

        if (value is VideoSearchViewModel.State.DisplayingFilters) {
            // The fixed tag lets later emissions find this sheet, both to avoid showing it twice
            // and to dismiss it.
            VideoSearchBottomSheetFragment()
                .apply { applyFragmentManagerBundle { putParcelable("request", value.metadata.request) } }
                .showDialogIfAbsent(activity.supportFragmentManager, "VideoSearchBottomSheetFragment")
        } else {
            activity.supportFragmentManager.dismissDialogByTag(
                "VideoSearchBottomSheetFragment"
            )
        }

        // Kept for onSaveInstanceState.
        activity.state = value
    }
}
