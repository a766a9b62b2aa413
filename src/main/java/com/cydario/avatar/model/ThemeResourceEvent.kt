/*
 * Internal theme-resource events: download or equip given board and piece themes, where either may
 * be null, fetch themes remotely, or load stored local ones.
 */
package com.cydario.avatar.model

internal sealed class ThemeResourceEvent {
    data class DownloadThemeResources(
        val boardPiecesTheme: InGameBoardPiecesTheme?,
        val chessboardTheme: InGameChessboardTheme?,
    ) : ThemeResourceEvent()

    data class EquipThemes(
        val boardPiecesTheme: InGameBoardPiecesTheme?,
        val chessboardTheme: InGameChessboardTheme?,
    ) : ThemeResourceEvent()

    data object FetchRemoteBoardsAndPieces : ThemeResourceEvent()
    data object LoadLocalBoardAndPieces : ThemeResourceEvent()
}
