/*
 * Applies the outcome of a move to the solve State: the attempt phase, a progress value, the
 * puzzle's LevelProgress and a carried flag replace their counterparts while the rest is kept,
 * because mask 910 leaves only bits 0, 4, 5 and 6 clear.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.AttemptPhase;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.Solved;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;
import com.cydario.puzzles.worldmap.data.EarnedReward;
import com.cydario.puzzles.worldmap.model.LevelProgress;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class MoveReducer implements Function1 {
    public final AttemptPhase move;
    public final EarnedReward data;
    public final LevelProgress puzzle;
    public final boolean isSolved;
    public final LevelProgress nextPuzzle;
    public final boolean keepHint;

    public MoveReducer(AttemptPhase attemptPhase, EarnedReward earnedReward, LevelProgress levelProgress, boolean isSolved, LevelProgress nextLevelProgress, boolean keepHint) {
        this.move = attemptPhase;
        this.data = earnedReward;
        this.puzzle = levelProgress;
        this.isSolved = isSolved;
        this.nextPuzzle = nextLevelProgress;
        this.keepHint = keepHint;
    }

    @Override
    public final Object invoke(Object arg) {
        IntentContext intentContext = (IntentContext) arg;
        State state = (State) intentContext.getState();
        AttemptPhase attemptPhase = this.move;
        // A Solved phase is rebuilt with the earned reward attached; other phases pass through
        // unchanged.
        if (attemptPhase instanceof Solved) {
            attemptPhase = Solved.withReward((Solved) attemptPhase, this.data);
        }
        LevelProgress puzzle = this.puzzle;
        LevelProgress progress;
        // On a solve, progress is nextPuzzle marked with every puzzle completed, e.g. a count of
        // 10 gives 10 completed, so nextPuzzle must then be non-null.
        if (this.isSolved) {
            LevelProgress levelProgress = this.nextPuzzle;
            progress = LevelProgress.withCompletedPuzzles(levelProgress, levelProgress.getPuzzleCount());
        } else {
            progress = puzzle;
        }
        // The seventh argument ORs the current isLevelCompleted with keepHint, so once it is true
        // this reducer never turns it back to false.
        return State.copy$default(state, attemptPhase, null, null, null, progress, puzzle,
                ((State) intentContext.getState()).isLevelCompleted() || this.keepHint, null, false, false, 910);
    }
}
