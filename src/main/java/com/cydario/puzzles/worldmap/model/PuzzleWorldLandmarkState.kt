package com.cydario.puzzles.worldmap.model

/** A landmark's state on the map, read from the landmark message's LandmarkState. */
enum class PuzzleWorldLandmarkState {
    UNSPECIFIED, LOCKED, UNLOCKED, COMPLETED,
}
