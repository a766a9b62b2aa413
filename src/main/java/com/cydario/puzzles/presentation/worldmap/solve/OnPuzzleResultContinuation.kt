/*
 * Runs as the intent body once a puzzle load result arrives, reducing the state with
 * LoadPuzzleReducer. It passes the loaded result, if any, and a guest flag that holds only for a
 * guest whose result is Empty. A successful load is tracked as opened, and an unsolved loaded
 * puzzle schedules the opponent's move after opponentMoveDelay.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.SideEffect
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State
import com.cydario.puzzles.worldmap.data.PuzzleLoadState
import org.orbitmvi.orbit.syntax.Syntax

/** Intent body run when a puzzle has been loaded (or failed to load). */
internal class OnPuzzleResultContinuation(
    private val repository: PuzzleLoadState,
    private val viewModel: PuzzleWorldSolveViewModel,
) : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        val loaded = repository as? PuzzleLoadState.Loaded
        val isGuest = viewModel.isGuest() && repository is PuzzleLoadState.Empty
        syntax.reduce(LoadPuzzleReducer(isGuest, viewModel, repository, loaded))
        if (loaded != null) {
            viewModel.trackPuzzleOpened()
        }
        if (loaded != null && !loaded.puzzle.isSolved) {
            viewModel.scheduleEvent(opponentMoveDelay, Event.OnOpponentMove)
        }
    }
}
