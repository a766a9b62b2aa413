package com.cydario.puzzles.worldmap.model

/** A level's state on the map, read from the level message's LevelState. */
enum class PuzzleWorldLevelState {
    UNSPECIFIED, LOCKED, ACTIVE, COMPLETED,
}
