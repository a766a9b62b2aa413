/*
 * Declares a closed, module-internal set of actions for a slow chess game. Each action is either a
 * payload-free singleton or a data class that carries what its event needs: the loaded game and
 * avatars, server responses for moves, draws and results, failures with their throwables, or user
 * input from the board, controls, settings and popups. Because the class is sealed, a `when` over
 * it can be checked as exhaustive, so adding a subtype makes every exhaustive `when` handle it.
 * The data classes give value equality, so two actions of the same type with equal fields compare
 * equal.
 */
package com.cydario.slowchess.data

import com.dorvolio.chessboard.v2.ChessBoardState
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGameResultItem
import com.cydario.api.model.SlowChessRecordMoveItem
import com.cydario.api.model.SlowChessRequestDrawResponseItem
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.utils.worldtheme.WorldBackground

internal sealed class SlowChessGameAction {
    /**
     * worldBackground is nullable, so a game can be loaded without a background.
     */
    data class GameLoaded(
        val game: SlowChessGameItem,
        val opponentAvatarState: AnimatedAvatarState,
        val playerAvatarState: AnimatedAvatarState,
        val soundsEnabled: Boolean,
        val worldBackground: WorldBackground?,
    ) : SlowChessGameAction()
    data class MoveSubmitted(val response: SlowChessRecordMoveItem) : SlowChessGameAction()
    /**
     * Pairs the failure with the id of the game it concerns, unlike ChallengeError, which carries
     * only the throwable.
     */
    data class Error(val throwable: Throwable, val gameId: String) : SlowChessGameAction()
    /**
     * Keeps the SlowChessAction that failed next to its throwable, so a handler has that action at
     * hand to run again.
     */
    data class RepeatableActionError(val action: SlowChessAction, val throwable: Throwable) : SlowChessGameAction()
    data object Resigned : SlowChessGameAction()
    data object GameResultError : SlowChessGameAction()
    data class OnGameResultsLoaded(val gameResult: SlowChessGameResultItem) : SlowChessGameAction()

    data class OnPopupDismissed(val popupMetadata: GameDialog) : SlowChessGameAction()

    data class OnPushNotificationClicked(val gameId: String) : SlowChessGameAction()
    data class OnPushNotificationReceived(val gameId: String) : SlowChessGameAction()

    data class OnPlayerAvatarChanged(val avatarState: AnimatedAvatarState) : SlowChessGameAction()

    data object OnGameSettingsDismissed : SlowChessGameAction()

    data class OnGameSettingsItemClicked(val item: BoardSetting) : SlowChessGameAction()

    data object OnSettingDismissDelayPassed : SlowChessGameAction()

    data object OnBackPressed : SlowChessGameAction()

    data object OnRetry : SlowChessGameAction()

    data object OnDraw : SlowChessGameAction()
    data object OnDrawAccepted : SlowChessGameAction()
    /**
     * Carries a Long timestamp, while OnDrawRejected below carries nothing; they are separate
     * types and never compare equal.
     */
    data class DrawRejected(val lastGameDateTimestamp: Long) : SlowChessGameAction()
    data class OnGameStateChanged(val newState: ChessBoardState) : SlowChessGameAction()
    data class OnGameControlsItemClicked(val item: ControlItem) : SlowChessGameAction()
    data class OnBotChatTrigger(val trigger: BotChatTrigger) : SlowChessGameAction()
    data object OnDrawRejected : SlowChessGameAction()
    data object OnRematchClicked : SlowChessGameAction()
    data object OnDrawConfirmed : SlowChessGameAction()
    data object OnNewGameClicked : SlowChessGameAction()

    data class OnDrawOfferSent(val response: SlowChessRequestDrawResponseItem) : SlowChessGameAction()

    data object OnChallengeSentDismissed : SlowChessGameAction()

    data object ChallengeSent : SlowChessGameAction()

    data class ChallengeError(val throwable: Throwable) : SlowChessGameAction()
    /**
     * A null background is a valid payload, matching the nullable field in GameLoaded.
     */
    data class OnWorldBackgroundChanged(val background: WorldBackground?) : SlowChessGameAction()

    data object OnGameEndDismissed : SlowChessGameAction()

    data object OnResignConfirmed : SlowChessGameAction()

    data object OnSyncRequested : SlowChessGameAction()

    data object OnGameTimeout : SlowChessGameAction()

    data object OnChallengeCancelled : SlowChessGameAction()

}
