package com.cydario.gamereview

import com.dorvolio.chessboard.variants.kingSquareIndex

/**
 * Uses the value of kingSquareIndex() directly, so 0 through 3 give false.
 */
fun GameReviewRequest.hasFourOrMorePieces() = position.kingSquareIndex() >= 4
