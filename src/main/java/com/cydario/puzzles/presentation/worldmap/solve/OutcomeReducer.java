/*
 * Returns the state to the phase that an AttemptError carries, read through getResumePhase; mask
 * 1022 clears only bit 0, so the phase is the one field changed. It undoes SolveFeedbackReducer,
 * which wraps a resume phase inside an AttemptError.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.AttemptError;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class OutcomeReducer implements Function1 {
    public final AttemptError outcome;

    public OutcomeReducer(AttemptError attemptError) {
        this.outcome = attemptError;
    }

    @Override
    public final Object invoke(Object arg) {
        return State.copy$default((State) ((IntentContext) arg).getState(), this.outcome.getResumePhase(), null, null, null, null, null, false, null, false, false, 1022);
    }
}
