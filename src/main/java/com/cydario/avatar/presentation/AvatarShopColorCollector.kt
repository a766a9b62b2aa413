/*
 * Forwards a boards-and-pieces manager state to the avatar shop store, sending only its equipped
 * board-pieces theme and equipped chessboard theme in one BoardAndPiecesStateUpdated event.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.BoardsAndPiecesManagerState

class AvatarShopColorCollector(
    private val viewModel: AvatarShopViewModel,
) {
    suspend operator fun invoke(boardsAndPiecesManagerState: BoardsAndPiecesManagerState) {
        viewModel.store.send(
            AvatarScreenEvent.BoardAndPiecesStateUpdated(
                boardPiecesTheme = boardsAndPiecesManagerState.equippedBoardPiecesTheme,
                chessboardTheme = boardsAndPiecesManagerState.equippedChessboardTheme
            )
        )
    }
}
