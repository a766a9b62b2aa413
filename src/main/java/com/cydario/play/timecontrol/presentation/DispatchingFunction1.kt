/*
 * Implements one-argument functions whose body is picked by kind and whose captured object is
 * target, with all casts made at call time. Kind 0 wraps a GameMode in OnGameModeSelected for a
 * callback, kind 1 stores a node's window bounds as the hovered puzzle, and every other kind
 * returns the solve view model's displayed progress for the intent's state.
 */
package com.cydario.play.timecontrol.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.puzzles.presentation.worldmap.PuzzleSelectionState
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import org.orbitmvi.orbit.syntax.IntentContext

// Several one-argument lambdas share this class; kind selects which body runs.
class DispatchingFunction1(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val onEvent = target
                val gameMode = p0 as GameMode
                @Suppress("UNCHECKED_CAST")
                (onEvent as (TimeControlEvent) -> Unit).invoke(TimeControlEvent.OnGameModeSelected(gameMode))
                return Unit
            }
            1 -> {
                val selectionState = target
                // A 100x40 node whose top-left sits at window (20, 300) yields Rect(20, 300, 120,
                // 340).
                val coordinates = p0 as LayoutCoordinates
                (selectionState as PuzzleSelectionState).setHoveredPuzzle(
                    Rect(coordinates.localToWindow(Offset.Zero), coordinates.size.toSize())
                )
                return Unit
            }
            else -> {
                return (target as PuzzleWorldSolveViewModel).resolveDisplayedProgress(
                    (p0 as IntentContext<*>).state as PuzzleWorldSolveViewModel.SolveState
                )
            }
        }
    }
}
