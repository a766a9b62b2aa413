/*
 * Turns each LessonsHomeViewModel state into updates on the fragment's views: the refresh
 * indicator, the error view, the header or placeholder list, the upgrade modal and three dialogs.
 * Each emission sets every part from that one state, so anything the state does not ask for is
 * hidden or dismissed. The collector keeps no state of its own. Each dialog is shown and dismissed
 * through the fragment's childFragmentManager under a fixed tag, and the tag in the show call must
 * match the one in the dismiss call.
 */
package com.cydario.lessons.presentation.home

import android.view.View
import com.cydario.R
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.PopupMetadata
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.State.ErrorState
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.State.LoadingState
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.State.PopupState
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils_ui.ErrorDialogFragment
import com.cydario.utils_ui.TwoButtonBottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class HomeStateCollector(private val fragment: LessonsHomeFragment) : FlowCollector<
    LessonsHomeViewModel.State> {
    override suspend fun emit(value: LessonsHomeViewModel.State) {
        // LoadingState is matched with == rather than is, so only that exact value counts as
        // loading.
        val isLoading = value == LoadingState
        // The indicator also runs outside LoadingState while a loaded list reloads.
        val shouldRefresh = isLoading || (value.isLoadableState && value.metadata.isLoading)
        val refreshLayout = fragment.binding.refreshLayout
        // Start the refresh indicator only if it is not already running, stop it otherwise
        if (shouldRefresh && !refreshLayout.isRefreshing) {
            refreshLayout.autoRefresh()
        } else if (!shouldRefresh) {
            // This runs on every state that needs no indicator, even when the indicator is already
            // stopped.
            refreshLayout.finishRefresh()
        }
        val isError = value is ErrorState
        // Visibility is reset on every state, so leaving ErrorState hides the view. The message
        // and icon are written only in ErrorState and keep their old values while hidden.
        fragment.binding.errorView.root.visibility = if (isError) View.VISIBLE else View.GONE
        if (value is ErrorState) {
            fragment.binding.errorView.message.text = value.message.resolve(fragment.requireContext())
            fragment.binding.errorView.icon.visibility = if (value.iconVisible) View.VISIBLE else View.GONE
        }
        // Loaded lists take priority. Placeholders are shown only for LoadingState.
        if (value.isLoadableState) {
            // Example: a loadable state whose metadata.isLoading is true keeps the indicator
            // running and updates the header here, without swapping in placeholders.
            fragment.applyHeaderState(value.metadata)
        } else if (value is LoadingState) {
            fragment.adapter.items = LoadingState.placeholders
        }
        // Only an UpgradeModalPopup maps to a context. Every other state, popup or not, passes
        // null.
        fragment.setUpgradeModalState((value as? PopupState)?.let {
            when (it.popupMetadata) {
                is PopupMetadata.UpgradeModalPopup -> UpgradeModalContext.LESSONS_LOGGED_IN
                else -> null
            }
        })
        val previewDialogState: PopupMetadata.LevelPreviewPopup? =
            (value as? PopupState)?.let { it.popupMetadata as? PopupMetadata.LevelPreviewPopup }
        if (previewDialogState != null) {
            val manager = fragment.childFragmentManager
            val bottomSheet = LessonsLevelsPreviewBottomSheet()
            // The previews are copied into a new ArrayList before being bundled.
            bottomSheet.applyFragmentBundle(
                LevelArgsBundler(
                    previewDialogState.level,
                    ArrayList(previewDialogState.previews),
                ),
            )
            bottomSheet.showDialogIfAbsent(manager, "LessonsLevelsPreviewBottomSheet")
        } else {
            // This uses the same tag as the show call above. If the two differ, the sheet is never
            // dismissed.
            fragment.childFragmentManager.dismissDialogByTag("LessonsLevelsPreviewBottomSheet")
        }
        if ((value as? PopupState)?.popupMetadata == PopupMetadata.ErrorPopup) {
            val manager = fragment.childFragmentManager
            val errorDialog = ErrorDialogFragment()
            errorDialog.applyFragmentBundle { putString("message", null) }
            errorDialog.showDialogIfAbsent(manager, "ErrorDialogFragment")
        } else {
            fragment.childFragmentManager.dismissDialogByTag("ErrorDialogFragment")
        }
        if ((value as? PopupState)?.popupMetadata == PopupMetadata.LessonRetryPopup) {
            val manager = fragment.childFragmentManager
            // The retry warning text is read from resources again on each emission of
            // LessonRetryPopup.
            val title = fragment.getString(R.string.when_you_retry_a_lesson_scores_will_reset)
            val retryDialog = TwoButtonBottomSheetDialogFragment()
            retryDialog.applyFragmentBundle { putString("message", title) }
            retryDialog.showDialogIfAbsent(manager, "TwoButtonBottomSheetDialogFragment")
        } else {
            fragment.childFragmentManager.dismissDialogByTag("TwoButtonBottomSheetDialogFragment")
        }
    }
}
