/*
 * Immutable bundle of what a board skin needs: the background, label colors for light and dark
 * squares, highlight colors and a bitmap per piece.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import com.dorvolio.chessboard.Piece

@Immutable
data class BoardTheme(
    val background: BoardBackground,
    val coordinateOnLightSquare: Color,
    val coordinateOnDarkSquare: Color,
    val highlights: BoardHighlightColors,
    val pieces: Map<Piece, ImageBitmap>,
)
