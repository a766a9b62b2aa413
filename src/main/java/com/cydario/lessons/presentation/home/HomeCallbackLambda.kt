package com.cydario.lessons.presentation.home

import androidx.compose.runtime.y1_2
import com.cydario.chessboard.controls.ControlItem
import com.cydario.passandplay.PassAndPlayViewModel
import com.cydario.utils.user.LevelItem
import j2.r_2

/**
 * caseId decides what thiz and item are cast to; a mismatched pair throws ClassCastException.
 */
class HomeCallbackLambda(val caseId: Int, val thiz: Any) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any) {
        when (caseId) {
            0 -> (thiz as LessonsLevelsPreviewBottomSheet).run {
                val level = item as LevelItem
                // The parent fragment is preferred over the activity; if neither implements the
                // listener, the selection is dropped but the sheet is still dismissed.
                val listener = (parentFragment as? LessonsLevelsPreviewBottomSheet.LevelSelectListener)
                    ?: activity as? LessonsLevelsPreviewBottomSheet.LevelSelectListener
                listener?.onLevelSelected(level)
                dismiss()
            }
            1 -> (thiz as (Any) -> Unit).invoke(PassAndPlayViewModel.Event.OnGameControlsItemClicked(item as ControlItem))
            else -> (thiz as y1_2<Any?>).value = item as r_2
        }
    }
}
