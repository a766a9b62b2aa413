/*
 * Maps an integer case to one of three actions on a single untyped argument: a cross-fade spec, a
 * settings-visible state copy, or a call to g3.e_2.b.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class PanelLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Fails with ClassCastException if the argument is not a transition scope.
            p1 as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }
        // Keeps every other field of the current state and only sets settingsVisible to true.
        1 -> (p1 as IntentContext<PuzzleWorldSolveViewModel.SolveState>).state.copy(settingsVisible = true)
        else -> g3.e_2.b(p1 as Int)
    }
}
