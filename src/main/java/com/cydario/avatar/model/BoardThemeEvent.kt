/*
 * Events fed into board and piece theme handling: login, app startup with the login state, an
 * equip request, and themes that have been loaded. Either theme may be null.
 */
package com.cydario.avatar.model

public sealed class BoardThemeEvent {
    public data object OnLogin : BoardThemeEvent()
    public data class OnAppStartup(public val loggedIn: Boolean) : BoardThemeEvent()
    public data class EquipBoardAndPiecesTheme(
        public val boardPiecesTheme: InGameBoardPiecesTheme?,
        public val chessboardTheme: InGameChessboardTheme?,
    ) : BoardThemeEvent()

    public data class OnMyBoardsPiecesThemeLoaded(
        public val boardPiecesTheme: InGameBoardPiecesTheme?,
        public val chessboardTheme: InGameChessboardTheme?,
    ) : BoardThemeEvent()
}
