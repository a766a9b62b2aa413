/*
 * Routes each SlowChessAction to its effect. Long-running work is launched as its own job in
 * viewModelScope, so invoke returns without waiting for it. That work is challenges, move
 * submission, draw offers, draw accepts and rejects, resignation, result loading and game loading.
 * Every other action runs inline against the router, notification manager, tracker, sound, chat or
 * settings collaborators. Animation actions go to eventChannel through trySend, which does not
 * suspend, and its result is not checked.
 */
package com.cydario.slowchess.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.slowchess.data.SlowChessAction
import kotlinx.coroutines.launch

internal class SlowChessEventCollector(private val viewModel: SlowChessViewModel) {
    suspend operator fun invoke(event: SlowChessAction) {
        val scope = viewModel.viewModelScope
        when (event) {
            is SlowChessAction.Challenge -> scope.launch {
                RematchChallengeTask(
                    viewModel,
                    event
                ).run()
            }
            // Opens the home screen first, then switches it to the play tab.
            SlowChessAction.OpenNewGame -> {
                viewModel.appRouter.openHomeMain()
                viewModel.appRouter.showPlayTab()
            }
            is SlowChessAction.HideNotification -> {
                viewModel.notificationManager.cancelNotification(event.notificationId)
            }
            is SlowChessAction.TrackEvent -> {
                viewModel.amplitudeTracker.trackEvent(event.event)
            }
            SlowChessAction.PlayGameEndSound -> viewModel.soundPlayer.playGameEnd()
            is SlowChessAction.FetchBotChat -> {
                viewModel.chatService.handleInput(event.input)
            }
            is SlowChessAction.AnimationAction -> viewModel.eventChannel.trySend(event)
            is SlowChessAction.ToggleSoundEffects -> viewModel.soundController.setSoundEffectsEnabled(event.enabled)
            SlowChessAction.ScheduleSettingsDismiss -> viewModel.restartSettingsDismiss()
            is SlowChessAction.SubmitMove -> {
                // Each submission gets a new handler in its own job, so several submissions can be
                // in flight at once.
                scope.launch { RecordMoveRequestHandler(viewModel, event).invoke() }
            }
            is SlowChessAction.AcceptDraw -> {
                scope.launch { AcceptDrawContinuation(viewModel, event).invoke() }
            }
            is SlowChessAction.RejectDraw -> {
                scope.launch { RejectDrawContinuation(viewModel, event).invoke() }
            }
            SlowChessAction.OpenHome -> viewModel.appRouter.openHomeMain()
            is SlowChessAction.SendDrawOffer ->
                scope.launch { OfferDrawContinuation(viewModel, event).invoke() }
            is SlowChessAction.Resign ->
                scope.launch { ResignContinuation(viewModel, event).invoke() }
            is SlowChessAction.LoadGameResult -> scope.launch {
                GameResultsContinuation(
                    viewModel,
                    event
                ).invoke()
            }
            is SlowChessAction.LoadCurrentGame -> scope.launch {
                // The requested delay is waited out inside this launched job, not on the caller's
                // path.
                DelayedMoveEventHandler(viewModel, event).invoke()
            }
        }
    }
}
