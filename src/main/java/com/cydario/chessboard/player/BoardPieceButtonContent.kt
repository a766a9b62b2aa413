/*
 * Draws a board piece image that fills the enclosing Box and is centered in it. It serves as the
 * icon of the side selection buttons.
 */
package com.cydario.chessboard.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.avatar.model.BoardPiece
import com.cydario.avatar.presentation.composables.BoardPieceImage

@Composable
internal fun BoxScope.BoardPieceButtonContent(piece: BoardPiece) {
    // fillMaxSize plus center alignment keep the image within the icon bounds.
    BoardPieceImage(
        piece,
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center),
    )
}
