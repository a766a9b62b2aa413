/*
 * Turns each boards-and-pieces action into the matching suspending manager call and returns once
 * that call completes.
 */
package com.cydario.avatar.model

private class BoardsAndPiecesLoader(private val manager: BoardsAndPiecesManager) {

    suspend operator fun invoke(action: BoardsAndPiecesAction) {
        when (action) {
            BoardsAndPiecesAction.FetchRemote -> manager.fetchRemoteBoardsAndPieces()
            BoardsAndPiecesAction.LoadLocal -> manager.loadLocalBoardAndPieces()
            is BoardsAndPiecesAction.Equip -> {
                // The themes are only equipped once their assets are in place.
                if (manager.downloadAndVerifyThemes(action.piecesTheme, action.chessboardTheme)) {
                    manager.equipThemes(action.piecesTheme, action.chessboardTheme)
                }
            }
            is BoardsAndPiecesAction.RemoveStaleAssets ->
                manager.removeStaleThemeAssets(action.piecesTheme, action.chessboardTheme)
        }
    }
}
