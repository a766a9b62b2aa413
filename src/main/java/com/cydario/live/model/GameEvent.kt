/*
 * Describes game events: move, draw, resign and exit events, game callbacks grouped under
 * OnGameEvent, and client session state changes.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.LiveGame

sealed class GameEvent {

    /**
     * Pairs the move string with a ply number, as LccGameMove does.
     */
    data class MakeMoveEvent(val move: String, val ply: Int) : GameEvent()

    data object OfferDrawEvent : GameEvent()

    data object DeclineDrawEvent : GameEvent()

    data object ResignEvent : GameEvent()

    data object ExitGameEvent : GameEvent()

    /**
     * The nesting lets a handler match all three game callbacks in one branch.
     */
    sealed class OnGameEvent : GameEvent() {
        data class OnGameUpdated(val game: LiveGame) : OnGameEvent()

        data class OnGameOver(val game: LiveGame) : OnGameEvent()

        data class OnGameReset(val game: LiveGame) : OnGameEvent()
    }

    data class OnClientStateEvent(val clientState: LiveSessionState2) : GameEvent()
}
