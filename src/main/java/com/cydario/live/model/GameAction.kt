/*
 * Describes game commands as values, each carrying the GameManager and LiveGame it targets, so one
 * handler can dispatch them by subtype.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.GameManager
import com.dorvolio.live.client.game.LiveGame

sealed class GameAction {

    /**
     * MakeMove is the only action that carries data beyond the manager and game.
     */
    data class MakeMove(val gameManager: GameManager, val game: LiveGame, val move: String) :
        GameAction()

    data class DeclineDraw(val gameManager: GameManager, val game: LiveGame) : GameAction()

    data class MakeDraw(val gameManager: GameManager, val game: LiveGame) : GameAction()

    data class Resign(val gameManager: GameManager, val game: LiveGame) : GameAction()

    data class ExitGame(val gameManager: GameManager, val game: LiveGame) : GameAction()
}
