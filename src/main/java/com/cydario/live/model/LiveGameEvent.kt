package com.cydario.live.model

import com.dorvolio.live.client.game.LiveGame

/**
 * What the live game screen is told about its game: the game changed (updated, unchanged or ended),
 * or there is no game.
 */
sealed class LiveGameEvent {

    sealed class GameChanged : LiveGameEvent() {
        abstract val game: LiveGame

        data class Updated(override val game: LiveGame) : GameChanged()

        data class Unchanged(override val game: LiveGame) : GameChanged()

        data class Ended(override val game: LiveGame) : GameChanged()
    }

    data object NoGame : LiveGameEvent()
}
