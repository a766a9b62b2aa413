/*
 * Carries out each effect returned by the reducer on the view model. Scheduling or cancelling the
 * control hiding, analytics tracking and navigation run at once. The auto-seek cleanup and the
 * watched-status update are launched as coroutines in viewModelScope, so they are cancelled when
 * the view model is cleared.
 */
package com.cydario.lessons.presentation.video

import androidx.lifecycle.viewModelScope
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect.CancelHideControls
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect.CleanupAutoSeek
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect.ScheduleHideControls
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect.TrackVideoWatched
import kotlinx.coroutines.launch

/**
 * Collector that performs [action] handling based on viewModel.
 */
internal class ActionEffectCollector(private val viewModel: LessonsVideoViewModel) {

    fun collect(action: Effect) {
        when (action) {
            ScheduleHideControls -> viewModel.startControlsJob()
            CancelHideControls -> viewModel.cancelControlsJob()
            CleanupAutoSeek -> viewModel.viewModelScope.launch {
                viewModel.seekToCleanup(viewModel)
            }
            is TrackVideoWatched -> viewModel.viewModelScope.launch {
                VideoStatusUpdater(viewModel, action).update()
            }
            is Effect.TrackAnalyticsEvent -> viewModel.analyticsTracker.track(action.analyticsEvent)
            is Effect.NavigateToLesson -> viewModel.lessonsRouter.openLesson(action.lessonDetails)
        }
    }
}
