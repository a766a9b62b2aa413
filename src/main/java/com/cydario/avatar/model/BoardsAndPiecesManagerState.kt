/*
 * The equipped board and piece themes; here neither one may be null.
 */
package com.cydario.avatar.model

data class BoardsAndPiecesManagerState(
    val equippedChessboardTheme: InGameChessboardTheme,
    val equippedBoardPiecesTheme: InGameBoardPiecesTheme,
)
