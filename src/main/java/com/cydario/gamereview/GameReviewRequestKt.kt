package com.cydario.gamereview

/**
 * Counts the pieces on the board, kings included.
 */
fun GameReviewRequest.hasFourOrMorePieces() = position.board.getPieceSequence().count() >= 4
