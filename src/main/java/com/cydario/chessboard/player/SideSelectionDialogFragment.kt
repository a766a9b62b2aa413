/*
 * Shows SideSelection in a dialog, using the pawns of the equipped piece theme. It reports the
 * result to the parent fragment, or to the activity if the parent does not listen. A pick goes out
 * as the white or black id through MessageListener, and a cancel goes out through ValueListener.
 */
package com.cydario.chessboard.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.dorvolio.chessboard.Piece
import com.cydario.R
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.chessboard.databinding.ComposeContentBinding
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener

class SideSelectionDialogFragment : SideSelectionDialogBase() {

    /**
     * Must be assigned before onViewCreated runs, or reading it there throws.
     */
    lateinit var boardsAndPiecesManager: BoardsAndPiecesManager

    private fun notifySideSelected(@IdRes id: Int) {
        ((parentFragment as? MessageListener) ?: (activity as? MessageListener))
            ?.onMessage(id, "SideSelectionDialogFragment")

        // Cancelling instead of dismissing also triggers onCancel, so a pick notifies both
        // listeners.
        dialog?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val boardPiecesTheme = boardsAndPiecesManager.state.value.equippedBoardPiecesTheme
        // first throws if the equipped theme has no entry for this pawn, and the same applies to
        // the black pawn.
        val white = boardPiecesTheme.pieces.first { it.piece == Piece.WHITE_PAWN }
        val black = boardPiecesTheme.pieces.first { it.piece == Piece.BLACK_PAWN }

        val binding = ComposeContentBinding.bind(view)
        binding.content.setContent {
            SideSelection(
                whitePiece = white,
                blackPiece = black,
                onSelectWhite = { notifySideSelected(R.id.white) },
                onSelectBlack = { notifySideSelected(R.id.black) },
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        (parentFragment as? ValueListener ?: activity as? ValueListener)
            ?.onValue("SideSelectionDialogFragment")
    }
}
