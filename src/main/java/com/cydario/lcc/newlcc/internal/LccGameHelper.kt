/*
 * Adds game lifecycle callbacks, a playing check and clearing of games to the UI helper contract.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.LiveGame

interface LccGameHelper : LccGameUiHelper {

    fun onMyPlayerConnectionUpdated(isConnected: Boolean)

    fun isUserPlaying(): Boolean

    fun onGameReset(game: LiveGame)

    fun onGameOver(game: LiveGame)

    fun onGameUpdated(game: LiveGame)

    fun clearGames()
}
