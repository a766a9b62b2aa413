/*
 * Callers get either Loaded, which carries the puzzle, or one of four outcomes that carry no data.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.puzzles.worldmap.model.WorldSolvePuzzle

/** Result of loading a world map puzzle. */
sealed interface PuzzleLoadState {
    /**
     * Loaded is the only state that holds a puzzle.
     */
    data class Loaded(
        val puzzle: WorldSolvePuzzle,
    ) : PuzzleLoadState

    data object Empty : PuzzleLoadState

    data object NetworkError : PuzzleLoadState

    data object GenericError : PuzzleLoadState

    data object LimitReached : PuzzleLoadState
}
