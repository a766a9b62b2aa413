package com.cydario.chessboard.compose

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapPhase
import org.orbitmvi.orbit.syntax.IntentContext

// Shared callback object; [kind] selects which callback it performs.
class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0 or 1 takes the Dp branch; another value type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // No-op board state listener
            0 -> Unit
            // Copies the state with only phase reset to Initial.
            1 -> ((value as IntentContext<*>).state as PuzzleWorldMapViewModel.PuzzleWorldMapState)
                .copy(phase = WorldMapPhase.Initial)
            // Dp to animation vector
            else -> AnimationVector1D((value as Dp).value)
        }
}
