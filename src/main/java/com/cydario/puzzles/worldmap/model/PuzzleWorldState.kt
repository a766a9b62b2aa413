package com.cydario.puzzles.worldmap.model

/** A world's state in the world index. */
enum class PuzzleWorldState {
    UNSPECIFIED, LOCKED, OPEN, COMPLETED,
}
