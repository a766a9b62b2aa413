/*
 * Runs as the intent body after an attempt was stored, reconciling the stored result with the
 * current state. It decides whether the level is finished and tracks the level result at most once
 * per puzzle id. It then either refreshes the level progress when another puzzle is shown, or
 * applies MoveReducer to the shown one. Afterwards it schedules an auto-advance or finishes the
 * attempt, and prepares the next puzzle when a solved puzzle leaves the level open.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.SideEffect
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State
import com.cydario.puzzles.worldmap.data.EarnedReward
import com.cydario.puzzles.worldmap.data.SolveOutcome
import com.cydario.puzzles.worldmap.model.LevelProgress
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/** Intent body run when an attempt has been stored. */
internal class OnAttemptRecordedContinuation(
    private val resetFirst: Boolean,
    private val viewModel: PuzzleWorldSolveViewModel,
    private val puzzle: LevelProgress?,
    private val puzzleId: Long,
    private val storedAttempt: SolveOutcome.Recorded,
    private val progress: EarnedReward?,
) : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        if (resetFirst) {
            viewModel.clearAttemptInFlight()
        }
        val currentPuzzle = syntax.state.levelProgress
        // Without both progress values there is nothing to compare, so the attempt is finished as
        // not ending the level.
        if (puzzle == null || currentPuzzle == null) {
            viewModel.finishAttempt(false)
            return
        }
        val levelChanged = puzzle.levelNumber != currentPuzzle.levelNumber
        // For example, 10 of 10 puzzles completed counts as finished, and so does any change of
        // level number.
        val levelFinished = levelChanged || puzzle.completedPuzzles >= puzzle.puzzleCount
        // Removing consumes the attempt, so a repeated result for the same puzzleId finds null and
        // skips tracking.
        val attempt = viewModel.pendingAttempts.remove(puzzleId)
        if (levelFinished && attempt != null) {
            viewModel.trackLevelResult(currentPuzzle.levelNumber, attempt, storedAttempt)
        }
        val attemptPhase = syntax.state.phase as? Phase.AttemptPhase
        if (attemptPhase == null || attemptPhase.puzzle.id != puzzleId) {
            // The shown puzzle is no longer the one this attempt belongs to.
            @Suppress("UNCHECKED_CAST")
            syntax.reduce(ViewModelLambda(0, puzzle, attemptPhase) as IntentContext<State>.() -> State)
            // The phase checked here is the one after the reduce above.
            if (levelFinished && syntax.state.phase is Phase.Idle) {
                viewModel.cancelJobs()
                syntax.postSideEffect(SideEffect.LevelFinished)
            }
            return
        }
        syntax.reduce(MoveReducer(attemptPhase, progress, puzzle, levelChanged, currentPuzzle, levelFinished))
        // A solved puzzle with a reward in an open level waits rewardAdvanceDelay and then
        // auto-advances instead of finishing now.
        if (!levelFinished && attemptPhase is Phase.Solved && progress != null) {
            viewModel.setAwaitingAdvance(false)
            viewModel.scheduleEvent(rewardAdvanceDelay, Event.AutoAdvance)
        } else {
            viewModel.finishAttempt(levelFinished)
        }
        if (!levelFinished && attemptPhase is Phase.Solved) {
            viewModel.prepareNextPuzzle()
        }
        // This runs after finishAttempt(true) above, adding a delayed auto-advance for a solved
        // level-ending puzzle.
        if (levelFinished && attemptPhase is Phase.Solved) {
            viewModel.scheduleEvent(levelFinishedAdvanceDelay, Event.AutoAdvance)
        }
    }
}
