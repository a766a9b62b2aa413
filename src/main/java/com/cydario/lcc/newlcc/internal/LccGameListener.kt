package com.cydario.lcc.newlcc.internal

import com.cydario.logging.logDebug
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.game.GameListener
import com.dorvolio.live.client.game.GuessTheMoveResults
import com.dorvolio.live.client.game.GuessTheMoveUpdate
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.common.game.GameUpdateReason
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.utilities.logging.CrashlyticsLogger

class LccGameListener(private val lccHelper: LccHelper) : GameListener {

    private var latestGameReceivedId: Long? = null

    override fun onMoveFailed(gid: Long, moveCount: Int, move: String, codeMessage: ErrorCode?) {
        lccHelper.scheduleOnLiveThread {
            val message = "onMoveFailed: gameId=$gid, moveSeq=$moveCount, move=$move, codeMessage=$codeMessage"
            logI { message }
            CrashlyticsLogger.leaveBreadcrumb("MoveFailed", message)
        }
    }

    override fun onGameOver(game: LiveGame) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameOver: game=$game" }
            CrashlyticsLogger.leaveBreadcrumb("onGameOver", "game=${game.toBasicString()}")
            lccHelper.onGameOver(game)
        }
    }

    override fun onGameReset(game: LiveGame, reason: GameUpdateReason?, codeMessage: ErrorCode?, defaultMessage: String?) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameReset: reason=$reason, game=$game" }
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

    override fun onGameUpdated(game: LiveGame, reason: GameUpdateReason?, codeMessage: ErrorCode?, defaultMessage: String?) {
        lccHelper.scheduleOnLiveThread {
            logI { "onGameUpdated: reason=$reason, game=$game" }
            val msg = "game=${game.toBasicString()}"
            CrashlyticsLogger.setFlagValue("onGameUpdated", msg)
            CrashlyticsLogger.leaveBreadcrumb("onGameUpdated", msg)
            lccHelper.onGameUpdated(game)
        }
    }

    override fun onDrawFailed(gid: Long?, codeMessage: ErrorCode?) = Unit

    override fun onGuessTheMoveUpdate(game: LiveGame, guessTheMoveUpdate: GuessTheMoveUpdate) = Unit

    override fun onStartGameStreamFail(gid: Long?, codeMessage: ErrorCode) = Unit

    override fun onGameClockAdjustFailed(gameId: Long?, username: String, codeMessage: ErrorCode) = Unit

    override fun onGameClockAdjusted(
        game: LiveGame,
        player: User,
        newClockValue: Int?,
        clockAdjustment: Int?,
        resultClock: Int?
    ) = Unit

    override fun onResignFailed(gid: Long?, codeMessage: ErrorCode?) = Unit

    override fun onGameComputerAnalysisRequested(gameId: Long?, success: Boolean, codeMessage: ErrorCode?) = Unit

    override fun onAbortFailed(gid: Long?, codeMessage: ErrorCode?) = Unit

    override fun onGuessTheMoveResults(game: LiveGame?, guessTheMoveResults: GuessTheMoveResults) = Unit

    override fun onGameListReceived(games: MutableCollection<out LiveGame>) = Unit

    override fun onStartGameStream(gid: Long?, streamId: String) = Unit

    override fun onGameArchiveReceived(user: User, games: MutableCollection<out LiveGame>) = Unit

    override fun onTopGameListReceived(games: MutableCollection<out LiveGame>) = Unit

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccGameListener::class.java)
        fun logI(message: () -> String) = logDebug(TAG, message())
    }
}
