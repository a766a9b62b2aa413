/*
 * Groups unrelated transforms chosen by kind: two state copies for the games list and the puzzle
 * solve screen, a float-pair packer, and a Float check that returns Unit.
 */
package com.cydario.mygames.presentation

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class StateTransform(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context0 = p1 as IntentContext<MyGamesState>
                // Marks a page load as started and clears the earlier load-more error, which would
                // otherwise keep OnLoadMoreCompletedGames from loading.
                context0.state.copy(loadMoreError = false, loadingMoreCompletedGames = true)
            }
            1 -> {
                val context0 = p1 as IntentContext<PuzzleWorldSolveViewModel.State>
                context0.state.copy(hintPromptVisible = false)
            }
            2 -> {
                val payload1 = p1 as q.p_2
                // Packs both floats into a single long value
                r1.d_2.a((payload1.f().toRawBits().toLong() shl 32) or (payload1.g().toRawBits().toLong() and 0xffffffffL))
            }
            else -> {
                p1 as Float
                Unit
            }
        }
    }
}
