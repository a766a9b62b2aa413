/*
 * Intent body that leaves the state unchanged and only posts Action.SignUp as a side effect for
 * the screen to handle.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.Syntax

internal class SignUpClickedLambda :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        it.postSideEffect(PuzzleWorldSolveViewModel.Action.SignUp)
    }
}
