package com.cydario.chessboard.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.compose.render.BoardTheme

// Draws the position sized to the smaller of the available width and height.
fun BoxWithConstraintsContent(
    position: GenericVariant<*>,
    theme: BoardTheme,
    isFlipped: Boolean,
    isCoordinatesVisible: Boolean,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val boardSize = minOf(maxWidth, maxHeight)
    StaticBoard(position, theme, boardSize, isFlipped, isCoordinatesVisible)
}
