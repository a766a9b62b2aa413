/*
 * Maps each board theme event to a pair of a state and the ThemeResourceEvent list to run, built
 * with withActionsVararg. Only OnMyBoardsPiecesThemeLoaded builds a new state. The other branches
 * pass the incoming state through.
 */
package com.cydario.avatar.model

import com.cydario.utils.withActionsVararg

/**
 * Reduces a board theme event into the next state together with the actions to run.
 */
internal class StateReducerFunction : (BoardsAndPiecesManagerState, BoardThemeEvent) -> Pair<BoardsAndPiecesManagerState, List<ThemeResourceEvent>> {
    override fun invoke(
        state: BoardsAndPiecesManagerState,
        event: BoardThemeEvent,
    ): Pair<BoardsAndPiecesManagerState, List<ThemeResourceEvent>> = when (event) {
        is BoardThemeEvent.OnAppStartup -> when {
            // When the user is logged in at startup, local themes load and remote ones are also
            // fetched, local listed first. When logged out, only the local load is queued.
            event.loggedIn -> state.withActionsVararg(
                ThemeResourceEvent.LoadLocalBoardAndPieces,
                ThemeResourceEvent.FetchRemoteBoardsAndPieces,
            )

            else -> state.withActionsVararg(ThemeResourceEvent.LoadLocalBoardAndPieces)
        }

        BoardThemeEvent.OnLogin -> state.withActionsVararg(
            ThemeResourceEvent.LoadLocalBoardAndPieces,
            ThemeResourceEvent.FetchRemoteBoardsAndPieces,
        )

        is BoardThemeEvent.OnMyBoardsPiecesThemeLoaded -> {
            // A null theme in the event keeps the one already equipped. For example, with
            // board-pieces theme X and a null chessboard theme, the result holds X plus the
            // previous chessboard theme.
            val newState = BoardsAndPiecesManagerState(
                equippedBoardPiecesTheme = event.boardPiecesTheme ?: state.equippedBoardPiecesTheme,
                equippedChessboardTheme = event.chessboardTheme ?: state.equippedChessboardTheme,
            )
            // The download reads newState, not the event, so it gets the kept theme wherever the
            // event had null.
            newState.withActionsVararg(
                ThemeResourceEvent.DownloadThemeResources(
                    boardPiecesTheme = newState.equippedBoardPiecesTheme,
                    chessboardTheme = newState.equippedChessboardTheme,
                ),
            )
        }

        is BoardThemeEvent.EquipBoardAndPiecesTheme -> state.withActionsVararg(
            ThemeResourceEvent.EquipThemes(
                boardPiecesTheme = event.boardPiecesTheme,
                chessboardTheme = event.chessboardTheme,
            ),
        )
    }
}
