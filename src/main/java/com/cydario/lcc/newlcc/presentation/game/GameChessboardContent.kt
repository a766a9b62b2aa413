/*
 * Draws the live game's captured pieces and a time control option, both by delegating to shared
 * composables.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import com.cydario.chessboard.captures.CapturedPiecesView
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.play.timecontrol.presentation.TimeControlOption

@Composable
internal fun GameChessboardContent(
    viewModel: LiveChessGameViewModel.BoardState,
    chessboardSetup: BoardStateHolder,
) {
    // The player's captures fill the white slot and the opponent's fill the black slot, and the
    // theme comes from the board settings.
    CapturedPiecesView(
        whiteCapturedPieces = viewModel.player.capturedPieces,
        blackCapturedPieces = viewModel.opponent.capturedPieces,
        theme = chessboardSetup.settings.theme,
    )
}

@Composable
internal fun TimeControlContent(
    timeControl: TimeControlState,
    onTimeControlClick: (TimeControlState) -> Unit,
) {
    TimeControlOption(timeControl, onTimeControlClick)
}
