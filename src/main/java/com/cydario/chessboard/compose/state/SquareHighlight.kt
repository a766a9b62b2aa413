/*
 * Marks one square on the board with a single highlight kind.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square

internal data class SquareHighlight(
    val square: Square,
    val type: HighlightKind
)
