/*
 * Intent body that reduces the solve state with a reducer built from the constant 3 and the new
 * RewardsBalance; it reads nothing else and posts no side effect.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.rewards.model.RewardsBalance
import org.orbitmvi.orbit.syntax.Syntax

internal class BalanceChangedLambda(private val balance: RewardsBalance) :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        it.reduce(androidx.compose.foundation.lazy.layout.x1_2(3, balance))
    }
}
