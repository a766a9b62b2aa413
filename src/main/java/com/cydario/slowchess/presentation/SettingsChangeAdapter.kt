/*
 * Adapts a callback that takes OnGameSettingsItemClicked into a plain BoardSetting handler,
 * wrapping each clicked setting in that action before forwarding it.
 */
package com.cydario.slowchess.presentation

import com.cydario.chessboard.settings.BoardSetting
import com.cydario.slowchess.data.SlowChessGameAction

internal class SettingsChangeAdapter(
    private val callback: (item: SlowChessGameAction.OnGameSettingsItemClicked) -> Unit
) : (BoardSetting) -> Unit {
    override fun invoke(it: BoardSetting) {
        callback(SlowChessGameAction.OnGameSettingsItemClicked(it))
    }
}
