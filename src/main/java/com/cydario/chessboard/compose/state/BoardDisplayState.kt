/*
 * Holds square highlights, legal-move markers and highlight colours together as a single value.
 */
package com.cydario.chessboard.compose.state

import com.cydario.chessboard.compose.render.BoardHighlightColors

internal data class BoardDisplayState(
    val squareHighlights: List<SquareHighlight>,
    val legalMoveMarkers: List<LegalMoveMarker>,
    val colors: BoardHighlightColors
)
