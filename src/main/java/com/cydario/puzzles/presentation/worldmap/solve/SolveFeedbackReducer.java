/*
 * Moves the solve State into an AttemptError phase that records the attempt, whether it solved the
 * puzzle and the phase to return to afterwards. Mask 1022 clears only bit 0, so the phase is the
 * single field replaced, and the board and all other fields keep their values.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Attempt;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.AttemptError;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.AttemptPhase;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class SolveFeedbackReducer implements Function1 {
    public final Attempt attempt;
    public final boolean isSolved;
    public final AttemptPhase resumePhase;

    public SolveFeedbackReducer(Attempt attempt, boolean isSolved, AttemptPhase attemptPhase) {
        this.attempt = attempt;
        this.isSolved = isSolved;
        this.resumePhase = attemptPhase;
    }

    @Override
    public final Object invoke(Object arg) {
        // A new AttemptError is built on every call, so each invoke yields a fresh phase object.
        return State.copy$default((State) ((IntentContext) arg).getState(), new AttemptError(this.attempt, this.isSolved, this.resumePhase),
                null, null, null, null, null, false, null, false, false, 1022);
    }
}
