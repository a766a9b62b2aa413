/*
 * Dispatches one callback argument by caseId, casting thiz and item to what each case expects, so
 * a mismatch throws ClassCastException.
 */
package com.cydario.lessons.presentation.home

import androidx.compose.runtime.MutableState
import com.cydario.chessboard.controls.ControlItem
import com.cydario.passandplay.PassAndPlayViewModel
import com.cydario.utils.user.LevelItem
import androidx.compose.ui.layout.LayoutCoordinates

class HomeCallbackLambda(val caseId: Int, val thiz: Any) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any) {
        when (caseId) {
            0 -> (thiz as LessonsLevelsPreviewBottomSheet).run {
                val level = item as LevelItem
                // Case 0 prefers a listener on the parent fragment, then the activity; with
                // neither, the level is dropped but the sheet still dismisses.
                val listener = (parentFragment as? LessonsLevelsPreviewBottomSheet.LevelSelectListener)
                    ?: activity as? LessonsLevelsPreviewBottomSheet.LevelSelectListener
                listener?.onLevelSelected(level)
                dismiss()
            }
            1 -> (thiz as (Any) -> Unit).invoke(PassAndPlayViewModel.Event.OnGameControlsItemClicked(item as ControlItem))
            else -> (thiz as MutableState<Any?>).value = item as LayoutCoordinates
        }
    }
}
