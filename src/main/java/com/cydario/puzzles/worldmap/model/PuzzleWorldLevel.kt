package com.cydario.puzzles.worldmap.model

/**
 * A level shown on the map.
 *
 * @property number index of the level.
 * @property puzzleCount number of puzzles in this level.
 * @property completedPuzzles number of puzzles that have been solved to completion.
 * @property state state for the level
 */
data class PuzzleWorldLevel(
    val number: Int,
    val puzzleCount: Int,
    val completedPuzzles: Int,
    val state: PuzzleWorldLevelState,
)
