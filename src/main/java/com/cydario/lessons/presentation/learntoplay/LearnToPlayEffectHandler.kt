/*
 * Turns each Action the reducer emits into a side effect on the view model: delayed generation,
 * saved progress, navigation, sounds and analytics. Scheduled work does not return a result here.
 * It reports back later by dispatching an event to the state store, as the delayed handlers do.
 * The three tracking branches build their properties the same way, through buildTrackingEvent with
 * the action's level and screen mode.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.analytics.event.learntoplay.LearnToPlayLevelComplete
import com.cydario.analytics.event.learntoplay.LearnToPlayLevelStarted
import com.cydario.analytics.event.learntoplay.LearnToPlaySkipped
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Action
import com.cydario.utils.analytics.AnalyticsScreen

class LearnToPlayEffectHandler(private val viewModel: LearnToPlayViewModel) {

    /**
     * Each branch only delegates to the view model or one of its collaborators; no state is read
     * or changed here.
     */
    fun handle(effect: Action) {
        when (effect) {
            is Action.GenerateOverview -> viewModel.generateOverview(effect)
            is Action.GenerateLevelWithConfig -> viewModel.generateLevelWithConfig(effect)
            is Action.ScheduleGeneratePosition -> viewModel.scheduleGeneratePosition(effect)
            is Action.ScheduleGenerateLevelComplete -> viewModel.scheduleGenerateLevelComplete(effect)
            // The reducer emits this together with PlayWrong after a move that does not solve the
            // puzzle and leaves the starting position.
            Action.ScheduleRewind -> viewModel.scheduleRewind()
            is Action.StoreLevel -> viewModel.storage.saveLevel(effect.level)
            Action.Close -> viewModel.lessonsRouter.popBackStack()
            Action.PlayWrong -> viewModel.soundPlayer.playWrong()
            Action.PlayStarCapture -> viewModel.soundPlayer.playStarCapture()
            Action.PlayLevelComplete -> viewModel.soundPlayer.playLevelComplete()
            Action.NavigateToSignup -> viewModel.onboardingRouter.trackEvent(AnalyticsScreen.LESSONS_HOME)

            // In the reducer this comes before GenerateOverview or ContinueOnboarding in the
            // popup-confirm and complete-screen action lists.
            Action.CancelScheduledAction -> viewModel.cancelPendingStatic()
            Action.ContinueOnboarding -> viewModel.exitLearnToPlay()
            is Action.TrackLevelComplete -> viewModel.amplitudeTracker.track(
                LearnToPlayLevelComplete(
                    properties = viewModel.buildTrackingEvent(
                        level = effect.level,
                        screenMode = effect.screenMode,
                    ),
                ),
            )

            is Action.ScheduleGenerateLevelOverview -> viewModel.scheduleGenerateLevelOverview(effect)
            is Action.TrackLevelStarted -> viewModel.amplitudeTracker.track(
                LearnToPlayLevelStarted(
                    properties = viewModel.buildTrackingEvent(
                        level = effect.level,
                        screenMode = effect.screenMode,
                    ),
                ),
            )

            is Action.TrackSkipped -> viewModel.amplitudeTracker.track(
                LearnToPlaySkipped(
                    properties = viewModel.buildTrackingEvent(
                        level = effect.level,
                        screenMode = effect.screenMode,
                    ),
                ),
            )
            // This and ScheduleContinueOnboarding are emitted only when a non-guest completes the
            // last level, chosen by screen mode.
            Action.ScheduleClose -> viewModel.scheduleClose()
            Action.ScheduleContinueOnboarding -> viewModel.scheduleContinueOnboarding()
        }
    }
}
