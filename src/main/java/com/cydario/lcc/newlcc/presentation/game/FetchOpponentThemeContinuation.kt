package com.cydario.lcc.newlcc.presentation.game

import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.GameEvent
import com.cydario.logging.Log2
import kotlinx.coroutines.withTimeoutOrNull

// Falls back to the default board and pieces themes when the opponent's theme isn't fetched within 3 seconds.
suspend fun LiveChessGameViewModel.fetchOpponentTheme(opponentId: String) {
    // withTimeoutOrNull yields null after 3000 ms. Only then is the error logged and the default
    // pair used.
    val (boardTheme, piecesTheme) = withTimeoutOrNull(3000L) {
        boardsAndPiecesManager.fetchOpponentTheme(opponentId)
    }.also {
        if (it == null) Log2.error("LiveChessGameViewModel", "Couldn't fetch opponent's theme in time; using defaults")
    } ?: Pair(BoardsAndPiecesManager.defaultChessboardTheme, BoardsAndPiecesManager.defaultPiecesTheme)
    // The event takes pieces before board, the reverse of the destructured pair.
    stateStore.dispatch(GameEvent.OpponentTheme(piecesTheme, boardTheme))
}
