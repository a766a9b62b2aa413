/*
 * Waits 250 milliseconds, then tells the board controller that presentation is attached.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.state.BoardEvent
import kotlinx.coroutines.delay

private class PresentationDelay(
    private val chessboardState: BoardController,
) {
    suspend fun run() {
        delay(250)
        chessboardState.handleInput(BoardEvent.PresentationAttached)
    }
}
