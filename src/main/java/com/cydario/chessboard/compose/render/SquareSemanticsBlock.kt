/*
 * Describes one square to accessibility: the label always, then the piece name as state, selection
 * and a click action only when each is present.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square

class SquareSemanticsBlock(
    val label: String,
    val piece: Piece?,
    val selected: Boolean,
    val onClick: ((Square) -> Unit)?,
    val labels: Map<Piece, String>,
    val square: Square,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = label
        // getValue throws if the piece has no label; drawBoard's map holds every Piece entry.
        if (piece != null) semantics.stateDescription = labels.getValue(piece)
        if (selected) semantics.selected = true
        if (onClick != null) {
            // Returning true reports the action as handled.
            semantics.onClick { onClick.invoke(square); true }
        }
    }
}
