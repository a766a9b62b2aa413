/*
 * Adapts AppChessboardThemeLoader.buildChessBoardTheme into a suspend function of a theme pair.
 * The pair's first and second become the board theme and the pieces theme.
 */
package com.cydario.chessboard.theme

import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme

// Builds the chessboard theme for a pair of board and pieces themes.
private class ChessboardThemeLambda(
    private val loader: AppChessboardThemeLoader,
) : suspend (Pair<InGameChessboardTheme, InGameBoardPiecesTheme>) -> AppChessboardThemeLoader.LoadedTheme {

    override suspend fun invoke(
        pair: Pair<InGameChessboardTheme, InGameBoardPiecesTheme>,
    ): AppChessboardThemeLoader.LoadedTheme {
            // Nothing is caught here, so a build failure reaches the caller, unlike the fallback
            // path in BoardThemeLoadLambda.
            return loader.buildChessBoardTheme(
                chessboardInGameTheme = pair.first,
                boardPiecesInGameTheme = pair.second,
            )
    }
}
