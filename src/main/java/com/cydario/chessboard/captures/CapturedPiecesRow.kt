/*
 * Renders one side's captures as groups of piece images followed by an optional point label. Each
 * image is looked up in the theme by kind and the captured color, and renderPieceRow stacks that
 * kind's count as overlapping copies. Neighbouring groups also overlap by the theme spacing.
 */
package com.cydario.chessboard.captures

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorvolio.chessboard.PieceType
import com.cydario.avatar.model.BoardPiece
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.presentation.composables.BoardPieceImage
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.Typography

@Composable
fun CapturedPiecesRow(
    theme: InGameBoardPiecesTheme,
    modifier: Modifier = Modifier,
    captured: CapturedPieces
) {
    Row(
        modifier
            .height(pieceSize),
        horizontalArrangement = Arrangement.spacedBy(-AppTheme.space),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses first, so the theme must hold a piece of each of the five kinds in captured.color
        // or this throws NoSuchElementException.
        fun findPiece(kind: PieceType): BoardPiece {
            return theme.pieces.first {
                it.piece.kind == kind
                        && it.piece.color == captured.color
            }
        }

        // Groups are drawn in ascending kind order, pawns first and queens last; a kind with a
        // zero count takes no space.
        renderPieceRow(findPiece(PieceType.PAWN), captured.capturedPawns)
        renderPieceRow(findPiece(PieceType.KNIGHT), captured.capturedKnights)
        renderPieceRow(findPiece(PieceType.BISHOP), captured.capturedBishops)
        renderPieceRow(findPiece(PieceType.ROOK), captured.capturedRooks)
        renderPieceRow(findPiece(PieceType.QUEEN), captured.capturedQueens)

        // Only a positive advantage is labelled, so the trailing side and an even position show no
        // number.
        if (captured.points > 0) {
            ThemedText(
                text = "+${captured.points}",
                modifier = Modifier.padding(start = AppTheme.space, top = AppTheme.space, end = AppTheme.space),
                color = TextColors.primary,
                style = Typography.body6
            )
        }
    }
}

// Draws the given piece the given number of times, overlapping each copy.
@Composable
private fun renderPieceRow(piece: BoardPiece, times: Int, modifier: Modifier = Modifier) {
    if (times > 0) {
        // Each copy is 24dp wide and overlaps the previous one by about 18.5dp, so three pawns
        // span about 24 + 2 × 5.5 = 35dp.
        Row(
            modifier,
            horizontalArrangement = Arrangement.spacedBy(
                -pieceSpacing / 1.3f
            )
        ) {
            repeat(times) {
                BoardPieceImage(
                    piece,
                    Modifier.size(pieceSpacing)
                )
            }
        }
    }
}

val pieceSize: Dp = 32.dp
private val pieceSpacing: Dp = 24.dp
