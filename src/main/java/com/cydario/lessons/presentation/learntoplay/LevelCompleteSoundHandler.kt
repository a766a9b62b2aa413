/*
 * After a 1200 ms pause, dispatches OnLevelCompleteGenerated with a config whose sound resource
 * depends on the completed level, plus whether the user is a guest. In the reducer the guest flag
 * decides, on the final level, between the upgrade modal and a scheduled close or onboarding
 * continuation.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.R
import com.cydario.lessons.model.LearnToPlayLevelCompleteConfig
import com.cydario.lessons.model.LessonLevel
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Action
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Event
import kotlinx.coroutines.delay

class LevelCompleteSoundHandler(
    private val viewModel: LearnToPlayViewModel,
    private val completedLevel: Action.ScheduleGenerateLevelComplete,
) {

    suspend fun run() {
        delay(1200)
        // isGuest is read after the delay, so it reflects the user's status when the event is
        // dispatched, not when it was scheduled.
        viewModel.stateStore.dispatchEvent(
            Event.OnLevelCompleteGenerated(
                LearnToPlayLevelCompleteConfig(
                    soundRes = when (completedLevel.level) {
                        LessonLevel.KING,
                        LessonLevel.CHECK_THE_KING,
                        LessonLevel.CHECKMATE,
                        -> R.raw.level_king_complete

                        LessonLevel.QUEEN -> R.raw.level_queen_complete
                        LessonLevel.ROOK -> R.raw.level_rook_complete
                        LessonLevel.BISHOP -> R.raw.level_bishop_complete
                        LessonLevel.KNIGHT -> R.raw.level_knight_complete
                        LessonLevel.PAWN,
                        LessonLevel.CAPTURE_PIECES,
                        -> R.raw.level_pawn_complete
                    },
                ),
                viewModel.userDataStorage.isGuest(),
            ),
        )
    }
}
