/*
 * Turns the live client's game callbacks into GameEvent.OnGameEvent values and passes them to the
 * supplied dispatcher. A made move becomes OnGameUpdated, an undone move becomes OnGameReset and
 * an ended game becomes OnGameOver. Every other callback is empty. A failed move is only logged.
 */
package com.cydario.live.game

import com.dorvolio.live.client.game.GameListener2
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.common.game.GameUpdateReason
import com.cydario.live.model.GameEvent
import com.cydario.logging.Log2

class LccGameListener(
    private val eventDispatcher: (GameEvent.OnGameEvent) -> Unit,
) : GameListener2 {

    override fun onPlayerChanged(game: LiveGame, player: User) = Unit

    override fun onGameListReceived(games: List<*>) = Unit

    override fun onAdjustClocksFailed(username: String, codeMessage: ErrorCode) = Unit

    /**
     * The whole LiveGame is forwarded without any filtering, and the reducer decides by game id
     * whether the update applies.
     */
    override fun onMoveMade(game: LiveGame, reason: GameUpdateReason?) {
        Log2.info("LccGameListener", "onGameUpdated: reason=$reason, game=$game")
        eventDispatcher(GameEvent.OnGameEvent.OnGameUpdated(game))
    }

    override fun onGameStreamStarted(streamId: String) = Unit

    override fun onTopGameListReceived(games: List<*>) = Unit

    /**
     * Nothing is dispatched here, so a PendingMove state stays as it was after this callback.
     */
    override fun onMoveFailed(gameId: Long, moveSeq: Int, moveTcn: String, codeMessage: ErrorCode?) {
        Log2.error(
            "LccGameListener",
            "onMoveFailed: gameId=$gameId, moveSeq=$moveSeq, move=$moveTcn, codeMessage=$codeMessage",
        )
    }

    /**
     * An undone move is reported to the reducer as a reset of the game.
     */
    override fun onMoveUndone(game: LiveGame, reason: GameUpdateReason?) {
        Log2.info("LccGameListener", "onGameReset: reason=$reason, game=$game")
        eventDispatcher(GameEvent.OnGameEvent.OnGameReset(game))
    }

    override fun onGameEnded(game: LiveGame) {
        Log2.info("LccGameListener", "onGameOver: game=$game")
        eventDispatcher(GameEvent.OnGameEvent.OnGameOver(game))
    }

    override fun onGameStreamStartFailed(codeMessage: ErrorCode) = Unit
}
