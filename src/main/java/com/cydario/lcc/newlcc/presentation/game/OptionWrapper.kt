/*
 * Adapts a board-setting callback into an event callback by wrapping each chosen BoardSetting in
 * OptionSelected.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.chessboard.settings.BoardSetting

class OptionWrapper(val callback: (LiveChessGameViewModel.Event) -> Unit) : (BoardSetting) -> Unit {
    override fun invoke(option: BoardSetting) {
        callback(LiveChessGameViewModel.Event.OptionSelected(option))
    }
}
