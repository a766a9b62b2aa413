package com.cydario.passandplay

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.chessboard.captures.CapturedPiecesRow
import com.cydario.chessboard.captures.pieceSize
import com.cydario.chessboard.compose.BoardController
import com.cydario.chessboard.compose.Chessboard
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.passandplay.PassAndPlayViewModel.GameMetadata

/**
 * Stateless board and captured-pieces row for the Pass and Play game screen. Displays the board
 * (from [boardModel]) and the captured pieces for the current [state].
 */
@Composable
internal fun PassAndPlayBoardContent(
    state: GameMetadata,
    boardCallbacks: BoardController,
    boardModel: BoardStateHolder,
    modifier: Modifier = Modifier,
) {
    // Constraints give the space available, so the board can be sized to it. With maxWidth 360dp,
    // maxHeight 400dp and a 48dp row, the board is min(360, 352) = 352dp. When the height is below
    // the row height the result is held at 0dp.
    BoxWithConstraints(modifier) {
        // Square board as large as fits while leaving room for the captured pieces row.
        val composableBoardSize: Dp =
            minOf(this.maxWidth, this.maxHeight - pieceSize).coerceAtLeast(0.dp)
        // The column is exactly as wide as the board, so the captured-pieces row filling its width
        // lines up with the board's edges.
        Column(
            modifier = Modifier.width(composableBoardSize),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Chessboard(
                controller = boardCallbacks,
                chessboardThemeLoader = boardModel.theme,
                modifier = Modifier.size(composableBoardSize),
                callbacks = boardModel.callbacks,
                animating = false,
                interactive = true,
                keyboardEnabled = false,
                flipped = state.isBoardFlipped,
            )
            // The top player's captures on the left, the bottom player's on the right.
            Row(modifier = Modifier.fillMaxWidth()) {
                CapturedPiecesRow(boardModel.theme.piecesTheme, captured = state.topPlayerPieces)
                Spacer(Modifier.weight(1f))
                CapturedPiecesRow(boardModel.theme.piecesTheme, captured = state.botPlayerPieces)
            }
        }
    }
}
