/*
 * Shows the player's and the opponent's captures side by side, each centred in an equal-width
 * half, with the player on the left.
 */
package com.cydario.chessboard.captures

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.avatar.model.InGameBoardPiecesTheme

@Composable
fun CapturedPiecesView(
    playerCapturedPieces: CapturedPieces,
    opponentCapturedPieces: CapturedPieces,
    theme: InGameBoardPiecesTheme,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // The fixed order keeps the player half first, and because both halves take weight 1f,
        // neither row moves when the other grows.
        for (capturedPieces in listOf(playerCapturedPieces, opponentCapturedPieces)) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                CapturedPiecesRow(
                    theme = theme,
                    modifier = Modifier
                        .align(Alignment.Center),
                    captured = capturedPieces,
                )
            }
        }
    }
}
