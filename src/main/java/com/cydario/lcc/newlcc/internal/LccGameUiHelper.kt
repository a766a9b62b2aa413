/*
 * Actions the game UI can request on a live game, plus observable game state and the current game
 * id.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.LiveGame
import com.cydario.lcc.newlcc.LiveChessGameState
import kotlinx.coroutines.flow.StateFlow

interface LccGameUiHelper {
    fun makeMove(game: LiveGame, move: String, ply: Int)
    fun offerDraw(game: LiveGame)
    fun declineDraw(game: LiveGame)
    fun resign(game: LiveGame)
    fun exitGame(game: LiveGame)
    val gameFlow: StateFlow<LiveChessGameState>
    val currentGameId: Long?
}
