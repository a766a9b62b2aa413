/*
 * Adapts a controller to a plain event callback that forwards each BoardEvent to handleInput.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.state.BoardEvent

internal class ChessboardStateFunction(
    private val receiver: BoardController,
) : Function1<BoardEvent, Unit> {

    override fun invoke(event: BoardEvent) {
        receiver.handleInput(event)
    }
}
