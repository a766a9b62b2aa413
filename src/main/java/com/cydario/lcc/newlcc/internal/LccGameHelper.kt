package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.Game

/**
 * Receives live game events and also offers everything LccGameUiHelper declares.
 */
internal interface LccGameHelper : LccGameUiHelper {

    fun onMyPlayerConnectionUpdated(isConnected: Boolean)

    fun isUserPlaying(): Boolean

    fun onGameReset(game: Game)

    fun onGameOver(game: Game)

    fun onGameUpdated(game: Game)

    fun clearGames()
}
