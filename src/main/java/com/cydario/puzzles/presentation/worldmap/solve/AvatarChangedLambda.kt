/*
 * Orbit intent body run when the avatar changes; it reduces the solve state with a
 * WorldMapDispatchFunction built from the constant 1 and the given AnimatedAvatarState, and posts
 * no side effect.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.puzzles.presentation.worldmap.WorldMapDispatchFunction
import org.orbitmvi.orbit.syntax.Syntax

internal class AvatarChangedLambda(private val player: AnimatedAvatarState) :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        it.reduce(WorldMapDispatchFunction(1, player))
    }
}
