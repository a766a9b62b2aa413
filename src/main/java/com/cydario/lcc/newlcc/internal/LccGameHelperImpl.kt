/*
 * Tracks the user's current live game as one state flow and forwards the user's game actions to
 * the game manager. Incoming events (onGameReset, onGameUpdated, onGameOver) and outgoing actions
 * (makeMove, exitGame) replace the state through compareAndSet retry loops, most of them scheduled
 * on the live thread. makeMove stores the move as a PendingMove before sending it. A later reset
 * whose move count still equals that move's ply then resends the move instead of installing a
 * Started state. Draw, decline and resign calls go through lccManagerCall and leave the state
 * alone.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.game.GameManager
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.lcc.newlcc.LiveChessGameState
import com.cydario.lcc.newlcc.LiveMove
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class LccGameHelperImpl(
    lccHelperProvider: LccHelperProvider,
    private val timeProvider: Clock,
) : LccGameHelper {

    /**
     * Resolved from the provider on first access, not at construction.
     */
    private val lccHelper: LccHelper by lazy { lccHelperProvider.get() }

    /**
     * Starts as Idle; gameFlow exposes the same value read-only.
     */
    private val internalFlow = MutableStateFlow<LiveChessGameState>(LiveChessGameState.Idle)
    override val gameFlow: StateFlow<LiveChessGameState> = internalFlow.asStateFlow()

    /**
     * Returns true only when the state is a PendingMove that isPendingMoveReadyToApply accepts. In
     * that case the move is re-sent and onGameReset skips installing a Started state.
     */
    private fun appliedPendingMove(game: LiveGame): Boolean {
        val pendingMove = internalFlow.value as? LiveChessGameState.Playing.PendingMove ?: return false
        if (isPendingMoveReadyToApply(game, pendingMove.move)) {
            // we think that last move wasn't applied by server so we need to resend it

            Log2.e(TAG, "Resending the pending move: " + pendingMove.move)
            // This re-enters makeMove, which stores a new PendingMove with a fresh timestamp
            // before sending.
            makeMove(game, pendingMove.move.move, pendingMove.move.ply)
            return true
        }
        return false
    }

    private fun exitGameInternal(game: LiveGame) {
        lccHelper.lccManagerCall {
            Log2.e(TAG, "Exit game: gameId=" + game.gameId)
            try {
                // This does not change the state; each caller sets it separately.
                gameManager.exitGame(game)
            } catch (e: Exception) {
                // Exceptions on exit are ignored.
            }
        }
    }

    private val gameManager: GameManager
        get() = lccHelper.managersHelper.gameManager

    private val liveEventsToUiListener: LiveEventsToUiListenerImpl
        get() = lccHelper.liveEventsToUiListener

    // The pending move is for this game, the game is still running and the server has not counted it yet.
    private fun isPendingMoveReadyToApply(game: LiveGame, pendingMove: LiveMove): Boolean {
        val isGameOver = game.isGameOver
        // Example: with ply 4 and moveCount 4 the move is resent; once moveCount reaches 5 it is
        // not.
        return game.gameId == pendingMove.gameId && !isGameOver && pendingMove.ply == game.moveCount
    }

    /**
     * GameOver is itself a Playing state, so it has to be excluded explicitly.
     */
    override fun isUserPlaying(): Boolean =
        internalFlow.value is LiveChessGameState.Playing &&
            internalFlow.value !is LiveChessGameState.Playing.GameOver

    /**
     * Null for Idle and any other non-Playing state.
     */
    override val currentGameId: Long?
        get() = (internalFlow.value as? LiveChessGameState.Playing)?.game?.gameId

    override fun clearGames() {
        LccHelperImpl.logBreadcrumb(TAG) { "clearGames" }
        // Runs on the caller's thread. If another writer changes the state between the read and
        // compareAndSet, the exit is sent again on the retry.
        while (true) {
            val previous = internalFlow.value
            if (previous is LiveChessGameState.Playing) {
                exitGameInternal(previous.game)
            }
            if (internalFlow.compareAndSet(previous, LiveChessGameState.Idle)) break
        }
    }

    override fun declineDraw(game: LiveGame) {
        lccHelper.lccManagerCall {
            Log2.e(TAG, "Decline draw: game=" + game.gameId)
            gameManager.declineDraw(game, null)
        }
    }

    override fun exitGame(game: LiveGame) {
        lccHelper.scheduleOnLiveThread {
            // Replaces any state unconditionally; the loop only repeats when a concurrent write
            // wins. The state becomes Idle before the exit call is made.
            while (true) {
                val previous = internalFlow.value
                if (internalFlow.compareAndSet(previous, LiveChessGameState.Idle)) break
            }
            exitGameInternal(game)
        }
    }

    override fun makeMove(game: LiveGame, move: String, ply: Int) {
        lccHelper.scheduleOnLiveThread {
            while (true) {
                val previousValue = internalFlow.value
                val myMoveVariant = LiveMove(game.gameId, move, ply)
                // The timestamp is taken on every attempt, so it reflects the attempt that
                // succeeds.
                val nextValue = LiveChessGameState.Playing.PendingMove(
                    game,
                    myMoveVariant,
                    timeProvider.now()
                )
                if (internalFlow.compareAndSet(previousValue, nextValue)) {
                    break
                }
            }
            Log2.e(TAG, "Sending my move: move=" + move + ", gameId=" + game.gameId)
            // Sent only after the pending state is stored, so a reset arriving before the server
            // counts the move can find it and resend it.
            lccHelper.lccManagerCall {
                gameManager.makeMove(game, move)
            }
        }
    }

    override fun offerDraw(game: LiveGame) {
        lccHelper.lccManagerCall {
            Log2.e(TAG, "offerDraw: game=" + game.gameId)
            gameManager.makeDraw(game, null)
        }
    }

    override fun onGameOver(game: LiveGame) {
        lccHelper.scheduleOnLiveThread {
            while (true) {
                val previous = internalFlow.value
                // Overwrites any state, even one that belongs to a different game.
                if (internalFlow.compareAndSet(previous, LiveChessGameState.Playing.GameOver(game))) {
                    break
                }
            }
        }
    }

    override fun onGameReset(game: LiveGame) {
        // Challenges are invalidated only when the reset game is still running.
        if (!game.isGameOver) {
            lccHelper.invalidateChallenges()
        }
        if (!appliedPendingMove(game)) {
            lccHelper.scheduleOnLiveThread {
                while (true) {
                    val previous = internalFlow.value
                    // Only a different previous game is exited; a reset of the same gameId just
                    // replaces the state.
                    if (previous is LiveChessGameState.Playing && game.gameId != previous.game.gameId) {
                        exitGameInternal(previous.game)
                    }
                    if (internalFlow.compareAndSet(
                            previous,
                            LiveChessGameState.Playing.Started(game, timeProvider.now())
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }

    override fun onGameUpdated(game: LiveGame) {
        lccHelper.scheduleOnLiveThread {
            while (true) {
                val previous = internalFlow.value
                // Active overwrites any state, including Idle and GameOver.
                if (internalFlow.compareAndSet(
                        previous,
                        LiveChessGameState.Playing.Active(game, timeProvider.now())
                    )
                ) {
                    break
                }
            }
        }
    }

    override fun onMyPlayerConnectionUpdated(isConnected: Boolean) {
        // A plain read-then-write with no compare-and-set, unlike the game state.
        liveEventsToUiListener.mutablePlayersStateFlow.value =
            liveEventsToUiListener.mutablePlayersStateFlow.value.copy(isConnected)
    }

    override fun resign(game: LiveGame) {
        lccHelper.lccManagerCall {
            Log2.e(TAG, "resign: game=" + game.gameId)
            gameManager.makeResign(game, null)
        }
    }

    companion object {
        /**
         * Derived from the LccGameHelper interface, not from this class.
         */
        val TAG = LccHelperImpl.tagForLiveClass(LccGameHelper::class.java)
    }
}
