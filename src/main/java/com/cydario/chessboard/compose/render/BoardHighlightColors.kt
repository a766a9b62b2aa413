package com.cydario.chessboard.compose.render

import androidx.compose.ui.graphics.Color

/**
 * Immutable set of six colors that equals and hashCode treat as a value. Only moveHighlight is
 * given by callers; the other five come from BoardColors.
 */
data class BoardHighlightColors(
    val moveHighlight: Color = BoardColors.lightColor,
    val hintHighlight: Color = BoardColors.moveHighlightColor,
    val legalMoveMarker: Color = BoardColors.hintHighlightColor,
    val dragHighlight: Color = BoardColors.checkArrowColor,
    val checkHighlight: Color = BoardColors.dragHighlightColor,
    val hintArrow: Color = BoardColors.legalMoveColor,
)
