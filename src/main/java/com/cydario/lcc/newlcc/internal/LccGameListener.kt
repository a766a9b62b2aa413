/*
 * Receives live game events and passes the ones it handles to lccHelper through
 * scheduleOnLiveThread, so every callback returns at once and its work runs later. Each handled
 * callback logs and leaves a crash-report breadcrumb. The game-ended, move-undone and move-made
 * callbacks forward the game to onGameOver, onGameReset or onGameUpdated. A failed move is only
 * recorded.
 */
package com.cydario.lcc.newlcc.internal

import com.cydario.logging.logDebug
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.game.GameListener2
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.common.game.GameUpdateReason
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.utilities.logging.CrashlyticsLogger

class LccGameListener(private val lccHelper: LccHelper) : GameListener2 {

    private var latestGameReceivedId: Long? = null

    override fun onMoveFailed(gid: Long, moveCount: Int, move: String, codeMessage: ErrorCode?) {
        lccHelper.scheduleOnLiveThread {
            // The message is built once, so the log line and the breadcrumb carry the same text.
            val message = "onMoveFailed: gameId=$gid, moveSeq=$moveCount, move=$move, codeMessage=$codeMessage"
            logI { message }
            CrashlyticsLogger.leaveBreadcrumb("MoveFailed", message)
        }
    }

    override fun onGameEnded(game: LiveGame) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameOver: game=$game" }
            // The full game goes only to the debug log, while the breadcrumb gets the shorter
            // toBasicString form.
            CrashlyticsLogger.leaveBreadcrumb("onGameOver", "game=${game.toBasicString()}")
            lccHelper.onGameOver(game)
        }
    }

    override fun onMoveUndone(game: LiveGame, reason: GameUpdateReason?) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameReset: reason=$reason, game=$game" }
            // Stopped before the reset is forwarded, so a pending recover timer cannot clear the
            // games that this reset brings.
            lccHelper.stopGameRecoverTimer()
            val msg = "reason=$reason, game=${game.toBasicString()}"
            CrashlyticsLogger.leaveBreadcrumb("onGameReset", msg)
            CrashlyticsLogger.setFlagValue("onGameReset", msg)
            if (latestGameReceivedId != game.gameId) {
                latestGameReceivedId = game.gameId
            }
            lccHelper.onGameReset(game)
        }
    }

    override fun onMoveMade(game: LiveGame, reason: GameUpdateReason?) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameUpdated: reason=$reason, game=$game" }
            val msg = "game=${game.toBasicString()}"
            CrashlyticsLogger.setFlagValue("onGameUpdated", msg)
            CrashlyticsLogger.leaveBreadcrumb("onGameUpdated", msg)
            lccHelper.onGameUpdated(game)
        }
    }

    /**
     * These callbacks do nothing, and this listener ignores the events they report.
     */
    override fun onPlayerChanged(game: LiveGame, player: User) = Unit

    override fun onGameStreamStartFailed(codeMessage: ErrorCode) = Unit

    override fun onAdjustClocksFailed(username: String, codeMessage: ErrorCode) = Unit

    override fun onGameListReceived(games: List<*>) = Unit

    override fun onGameStreamStarted(streamId: String) = Unit

    override fun onTopGameListReceived(games: List<*>) = Unit

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccGameListener::class.java)
        /**
         * The lambda is evaluated on every call, before logDebug receives the text.
         */
        fun logI(message: () -> String) = logDebug(TAG, message())
    }
}
