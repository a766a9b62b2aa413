/*
 * Result of recording a solve. Recorded carries optional progress, ratings and rewards, and Failed
 * carries nothing.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.puzzles.worldmap.model.LevelProgress

sealed interface SolveOutcome {
    data class Recorded(
        val progress: LevelProgress?,
        val newRating: Int?,
        val reward: EarnedReward?,
        val levelReward: EarnedReward?,
        val unlockedLandmark: UnlockedLandmark?,
        val previousRating: Int?,
    ) : SolveOutcome

    data object Failed : SolveOutcome
}
