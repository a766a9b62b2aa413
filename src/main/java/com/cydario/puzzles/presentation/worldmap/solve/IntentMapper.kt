package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.IntentContext

// Mode 0 reduces the solve state, any other mode wraps a non-null string
class IntentMapper(val mode: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Mode 0 throws ClassCastException unless given an IntentContext holding a
                // SolveState.
                return ((value as IntentContext<*>).state as PuzzleWorldSolveViewModel.SolveState).copy(
                    isActive = false
                )
            }

            else -> {
                // A null value fails at the !! below.
                val text = value as String?
                return v2.u1_2(text!!)
            }
        }
    }
}
