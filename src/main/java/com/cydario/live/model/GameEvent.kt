package com.cydario.live.model

import com.dorvolio.live.client.game.LiveGame

sealed class GameEvent {

    /**
     * The ply travels with the move text, as in LccGameMove.
     */
    data class MakeMove(val move: String, val ply: Int) : GameEvent()

    data object OfferDraw : GameEvent()

    data object DeclineDraw : GameEvent()

    data object Resign : GameEvent()

    data object ExitGame : GameEvent()

    /**
     * Grouped so a single type check catches every event that carries a LiveGame.
     */
    sealed class OnGameEvent : GameEvent() {
        data class OnGameUpdated(val game: LiveGame) : OnGameEvent()

        data class OnGameOver(val game: LiveGame) : OnGameEvent()

        data class OnGameReset(val game: LiveGame) : OnGameEvent()
    }

    data class OnClientState(val clientState: LiveSessionState2) : GameEvent()
}
