/*
 * Handles a solve-puzzles click. It ignores the click while a world transition runs, reloads the
 * map if no path code has loaded yet, and otherwise posts a navigation effect carrying the path
 * code, the selected theme id and the current level's progress.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.logging.Log2
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.State
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.ViewEffect
import com.cydario.puzzles.worldmap.model.LevelProgress
import org.orbitmvi.orbit.syntax.Syntax

internal class SolvePuzzleClickedAction(
    private val viewModel: PuzzleWorldMapViewModel,
) {

    suspend fun invoke(
        syntax: Syntax<State, ViewEffect>,
    ) {
        // Any phase other than Idle drops the click, and that includes AwaitingTravel.
        if (syntax.state.worldTransition != WorldMapPhase.Idle) return

        val pathCode = syntax.state.currentPathCode
        if (pathCode.isBlank()) {
            Log2.error("PuzzleWorldMapViewModel", "Solve puzzles clicked before a world finished loading; retrying")
            viewModel.loadMap()
            return
        }
        val worldCode = syntax.state.selectedThemeId
        // If no level is marked current, progress stays null and navigation still goes ahead.
        val currentLevel = syntax.state.levels.firstOrNull { it.isCurrent }?.level
        val progress = currentLevel?.let {
            LevelProgress(it.number, it.puzzleCount, it.completedPuzzles)
        }
        syntax.postSideEffect(ViewEffect.NavigateToSolve(pathCode, worldCode, progress))
    }
}
