package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.Game
import com.cydario.lcc.newlcc.LiveChessGameState
import kotlinx.coroutines.flow.StateFlow

interface LccGameUiHelper {
    fun makeMove(game: Game, move: String, ply: Int)
    fun offerDraw(game: Game)
    fun declineDraw(game: Game)
    fun resign(game: Game)
    fun exitGame(game: Game)
    val gameFlow: StateFlow<LiveChessGameState>
    val currentGameId: Long?
}
