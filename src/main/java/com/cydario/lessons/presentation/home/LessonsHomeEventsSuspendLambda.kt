/*
 * Dispatches each view-model effect to its handler. Loading work runs on the view model,
 * navigation goes to the lessons or upgrade router, and analytics go to the tracker. View effects
 * are emitted on the view model's event channel for the view to consume. All of this happens
 * inside the caller's coroutine, apart from loading all lessons.
 */
package com.cydario.lessons.presentation.home

import androidx.lifecycle.viewModelScope
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.LoadAllLessons
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.LoadLesson
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.NavigateToLearnToPlay
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.NavigateToTest
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.NavigateToUpgrade
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.NavigateToVideo
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.RestartLesson
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.TrackAnalyticsEvent
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect.ViewEffect
import com.cydario.utils.upgrade.UpgradeEventData
import kotlinx.coroutines.launch

/**
 * Handles an event of the lessons home screen; view effects are forwarded to the view.
 */
internal suspend fun LessonsHomeEventsSuspendLambda(viewModel: LessonsHomeViewModel, event: Effect) {
    // For an upgrade, the level name is the piece and the number joined by one space, such as
    // "KNIGHT 3" when the piece prints as its enum name.
    when (event) {
        // Launched as a new coroutine on viewModelScope, so this handler returns without waiting
        // for loadLessons to finish. The other branches call straight through.
        LoadAllLessons -> viewModel.viewModelScope.launch { viewModel.loadLessons() }
        is LoadLesson -> viewModel.launchLoadLesson(event)
        is RestartLesson -> viewModel.restartLesson(event)
        is NavigateToVideo -> viewModel.lessonsRouter.navigateToVideo(event.levelSelection)
        is NavigateToTest -> viewModel.lessonsRouter.navigateToTest(event.levelSelection)
        is NavigateToUpgrade -> viewModel.upgradeRouter.onUpgradeEvent(
            UpgradeEventData.Lesson(
                levelName = "${event.levelSelection.piece}" + " " + "${event.levelSelection.number}",
            ),
        )
        is TrackAnalyticsEvent -> viewModel.analyticsTracker.track(event.levelSelection)
        // This effect does not navigate. It only asks the router to hide the learn-to-play section
        // by passing false.
        NavigateToLearnToPlay -> viewModel.lessonsRouter.setLearnToPlayVisible(false)
        is ViewEffect -> viewModel.eventChannel.emit(event)
    }
}
