/*
 * Models the dialogs as a closed set, so an exhaustive when expression covers every case; only
 * GameSettings carries data, namely its list of board settings.
 */
package com.cydario.slowchess.data

import com.cydario.chessboard.settings.BoardSetting

sealed class GameDialog {
    data object DrawSent : GameDialog()

    data object DrawReceived : GameDialog()

    data object ConfirmResign : GameDialog()

    data object ConfirmDraw : GameDialog()

    data object GenericError : GameDialog()

    data class GameSettings(
        val settings: List<BoardSetting>,
    ) : GameDialog()
}
