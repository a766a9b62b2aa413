/*
 * Resets the world-map state by handing the reducer built by MapStateResetIntent to Orbit's
 * reduce.
 */
package com.cydario.puzzles.presentation.worldmap

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PuzzleWorldMapViewModel.PuzzleWorldMapState, PuzzleWorldMapViewModel.ViewEffect>.MapErrorReducer() {
    reduce(MapStateResetIntent())
}
