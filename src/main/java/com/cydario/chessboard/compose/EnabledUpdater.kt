/*
 * Sends a fixed enabled flag to the event handler as OnEnabledUpdated, once for each call to run.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.state.BoardEvent

private class EnabledUpdater(
    private val onEvent: (BoardEvent) -> Unit,
    private val flag: Boolean,
) {
    fun run() = onEvent(BoardEvent.OnEnabledUpdated(flag))
}
