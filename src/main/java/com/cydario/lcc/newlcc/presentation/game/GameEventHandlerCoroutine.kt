/*
 * Routes each UI action of the live chess game screen to the collaborator that performs it. Moves,
 * draws and resignation go to the game store; rematches, seeks and challenge messages go to the
 * challenge store. The router, sound player, tracker, lcc state store and the AppData passed in
 * handle the rest. Most branches call their target directly in the caller's coroutine. Rewards
 * balance, avatar and opponent-theme fetches are instead launched in viewModelScope, so this
 * function returns without waiting for them, and those jobs run until they finish or the view
 * model's scope is cancelled.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.lifecycle.viewModelScope
import com.cydario.live.model.ChallengeType
import com.cydario.statics.AppData
import kotlinx.coroutines.launch

/**
 * Handles each [LiveChessGameViewModel.Action].
 */
@Suppress("CyclomaticComplexMethod")
internal suspend fun LiveChessGameViewModel.handleEventAction(
    event: LiveChessGameViewModel.Action,
    statics: AppData,
) {
    when (event) {
        is LiveChessGameViewModel.Action.SubmitMove -> gameStore.makeMove(event.game, event.move)
        LiveChessGameViewModel.Action.ExitGame -> leaveGame()
        LiveChessGameViewModel.Action.CloseScreen -> router.close()
        LiveChessGameViewModel.Action.OfferDraw -> gameStore.offerDraw()
        LiveChessGameViewModel.Action.Resign -> gameStore.resign()
        LiveChessGameViewModel.Action.AcceptDraw -> gameStore.offerDraw()
        LiveChessGameViewModel.Action.DeclineDraw -> gameStore.declineDraw()
        is LiveChessGameViewModel.Action.Rematch -> challengeStore.sendChallenge(event.challengeType)
        // A random seek always sends ChallengeType.Random2, whereas Rematch uses the challenge
        // type carried by its action.
        LiveChessGameViewModel.Action.RandomSeek -> challengeStore.sendChallenge(ChallengeType.Random2)
        LiveChessGameViewModel.Action.StartClock -> resumeFlag()
        LiveChessGameViewModel.Action.StopClock -> pauseFlag()
        is LiveChessGameViewModel.Action.StoreNewRating -> statics.setUserBlitzRating(event.rating)
        is LiveChessGameViewModel.Action.TrackEvent -> tracker.track(event.trackingEvent)
        is LiveChessGameViewModel.Action.FetchRewardsBalance -> {
            // The game id and result are read from the event before launching, and only these two
            // values are handed to fetchRewardsBalance.
            val gameId = event.gameId
            val onGameOver = event.gameResult
            viewModelScope.launch { fetchRewardsBalance(gameId, onGameOver) }
        }
        LiveChessGameViewModel.Action.PlayGameStartSound -> soundPlayer.playGameStart()
        LiveChessGameViewModel.Action.PlayGameEndSound -> soundPlayer.playGameEnd()
        LiveChessGameViewModel.Action.PlayTenSecondSound -> soundPlayer.playTenSecondsWarning()
        // Challenge-flow actions go to the challenge store.
        LiveChessGameViewModel.Action.CancelChallenge -> challengeStore.cancelChallenge()
        LiveChessGameViewModel.Action.DismissChallengeMessage -> challengeStore.dismissMessage()
        is LiveChessGameViewModel.Action.LoadAvatar -> viewModelScope.launch { loadAvatar(event) }
        is LiveChessGameViewModel.Action.ToggleSoundEffects -> soundController.setSoundEffectsEnabled(event.enabled)
        LiveChessGameViewModel.Action.ScheduleSettingsDismiss -> restartTimer()
        LiveChessGameViewModel.Action.Reconnect -> lccStateStore.reconnect()
        is LiveChessGameViewModel.Action.FetchOpponentTheme -> viewModelScope.launch {
            fetchOpponentTheme(event.opponent)
        }
        is LiveChessGameViewModel.Action.FetchBotChat -> sendChatInput(event)
        is LiveChessGameViewModel.Action.AnimationAction -> actionChannel.post(event)
    }
}
