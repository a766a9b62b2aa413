/*
 * Reduces the solve state so the hint prompt is hidden, whatever its current visibility.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.Syntax

internal class HintPromptVisibilityChangedContinuation(
    private val syntax: Syntax<SolveState, Action>,
) {
    suspend fun run() {
        syntax.reduce { state.copy(hintPromptVisible = false) }
    }
}
