/*
 * Intent body that reduces the solve state through a SettingsVisibilityReducer built from the
 * requested visible flag; it posts no side effect.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.Syntax

internal class SettingsVisibilityLambda(private val visible: Boolean) :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        it.reduce(SettingsVisibilityReducer(visible))
    }
}
