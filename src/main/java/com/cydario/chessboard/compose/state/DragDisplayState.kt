/*
 * Pairs a drag's current target square with its highlight colors.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.render.BoardHighlightColors

internal data class DragDisplayState(
    val target: Square?,
    val colors: BoardHighlightColors,
)
