/*
 * Orbit intent body run when the player advances from an attempt. Outside an attempt phase it does
 * nothing; otherwise it cancels the owner's jobs and then either exits, defers the advance, or
 * refreshes the hint and restarts result collection.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.Syntax

internal class AdvanceCoroutine(
    val owner: PuzzleWorldSolveViewModel,
) : suspend (Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(syntax: Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) {
        if (syntax.state.phase !is PuzzleWorldSolveViewModel.Phase.AttemptPhase) return
        owner.cancelJobs()
        if (syntax.state.isLevelCompleted && owner.isSignedIn) {
            syntax.postSideEffect(PuzzleWorldSolveViewModel.SideEffect.Exit)
            return
        }
        if (owner.isAttemptInFlight()) {
            owner.setAwaitingAdvance(true)
            return
        }
        val resultJob = owner.getResultJob()
        // Only a missing or unfinished result job triggers the hint update, while a completed one
        // leaves state unchanged before collection restarts.
        if (resultJob == null || !resultJob.isCompleted) {
            syntax.reduce { owner.updateHint(state) }
        }
        owner.restartResultCollector()
    }
}
