/*
 * Maps a finished game item to a GameResult, preferring its result code over the plain
 * win/loss/draw outcome.
 */
package com.cydario.api.model

import com.cydario.utils.chess.GameResult

internal fun FinishedGameItem.toGameResult(): GameResult {
    return resultCode?.let { GameResult.fromCode(it) }
        ?: when (result) {
            FinishedGameResult.WIN -> GameResult.WON
            FinishedGameResult.LOSS -> GameResult.LOST
            // When no code decides the result, a draw is reported as agreed.
            FinishedGameResult.DRAW -> GameResult.DRAW_AGREED
        }
}
