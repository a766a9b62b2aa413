/*
 * Two read-only boolean player settings: auto-promoting to queen and showing legal moves.
 */
package com.cydario.chessboard.model

interface PlayerStatus {
    val isAutoPromoteToQueen: Boolean
    val isShowLegalMoves: Boolean
}
