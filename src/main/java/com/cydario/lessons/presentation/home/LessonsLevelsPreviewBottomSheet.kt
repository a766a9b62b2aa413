/*
 * Shows the level previews of one piece in a bottom sheet, reading the piece and the preview list
 * from its arguments bundle. A tapped level is reported to a LevelSelectListener, and closing is
 * reported to a ValueListener. Both listeners are looked up first on the parent fragment and then
 * on the activity, so the host must implement them, as LessonsHomeFragment does. If neither does,
 * the event is dropped silently.
 */
package com.cydario.lessons.presentation.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.compose.content
import com.cydario.R
import com.cydario.lessons.presentation.home.composables.PieceLevelsContent
import com.cydario.utils.ValueListener
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class LessonsLevelsPreviewBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val levelTitle = getString(
            when (BundleCompat.getParcelable(requireArguments(), ARG_LEVEL_TITLE, LevelPiece::class.java)!!) {
                LevelPiece.PAWN -> R.string.pawn
                LevelPiece.KNIGHT -> R.string.knight
                LevelPiece.BISHOP -> R.string.bishop
                LevelPiece.ROOK -> R.string.rook
                LevelPiece.QUEEN -> R.string.queen
                LevelPiece.KING -> R.string.king
                LevelPiece.SUPERKING -> R.string.super_king
            },
        )
        val levelItems = BundleCompat.getParcelableArrayList(
            requireArguments(),
            ARG_LEVEL_PREVIEWS,
            LevelPreviewDisplayItem::class.java,
        )!!
        // The close button only dismisses. A level click reports the level first and then
        // dismisses.
        return content {
            PieceLevelsContent(
                pieceTitle = levelTitle,
                previews = levelItems,
                onClose = { dismiss() },
                onLevelClick = { onLevelClick(it.level) },
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CydaRio_Theme_Dialog)

        val behaviour: BottomSheetBehavior<FrameLayout> = dialog.behavior
        // With skipCollapsed set, dragging the sheet down hides it outright instead of stopping at
        // the collapsed height.
        behaviour.skipCollapsed = true
        dialog.dismissWithAnimation = true

        // The listener is given the same behaviour object that skipCollapsed was set on.
        dialog.setOnShowListener(BottomSheetShowListener(behaviour))

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel also leads to a dismiss, so notifyListener runs here and again in onDismiss.
        notifyListener()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyListener()
    }

    private fun notifyListener() {
        val listener = ((parentFragment) as? ValueListener)
            ?: ((activity) as? ValueListener)
        listener?.onValue("LessonsLevelsPreviewBottomSheet")
    }

    private fun onLevelClick(level: LevelItem) {
        val listener = (parentFragment as? LevelSelectListener)
            ?: activity as? LevelSelectListener
        listener?.onLevelSelected(level)
        // Dismissing after reporting means onDismiss then notifies the ValueListener, so the level
        // selection always reaches the host before the close does.
        dismiss()
    }

    interface LevelSelectListener {
        fun onLevelSelected(level: LevelItem)
    }

    internal companion object {
        private const val ARG_LEVEL_TITLE = "level_title"
        private const val ARG_LEVEL_PREVIEWS = "level_previews"
    }
}
