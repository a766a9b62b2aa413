/*
 * Pairs the highlighted square with the check kind that picks its color.
 */
package com.cydario.chessboard

import com.dorvolio.chessboard.Square

data class CheckHighlight(
    val square: Square,
    val highlightType: CheckKind,
)
