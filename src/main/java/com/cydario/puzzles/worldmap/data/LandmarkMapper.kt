package com.cydario.puzzles.worldmap.data

import app.puzzle.AttemptPuzzleResponse
import com.cydario.puzzles.worldmap.model.LevelProgress

/**
 * Reads the current level and the puzzles completed in it from the story progress, or else
 * from the rainbow road progress. Returns null when no progress or level is reported, the
 * level number doesn't match, or the level has no puzzles.
 */
fun AttemptPuzzleResponse.toLandmark(): LevelProgress? {
    // Story progress wins when present; rainbow road progress is read only when story progress is
    // null.
    val (levelNum, completed) = story_progress
        ?.let { it.current_level to it.completed_puzzles_in_level }
        ?: rainbow_road_progress
            ?.let { it.current_level to it.completed_puzzles_in_level }
        ?: return null
    val level = this.level ?: return null
    // For example, progress on level 3 with a response for level 4 gives null.
    if (level.number != levelNum) return null

    val puzzleCount = level.puzzle_count
    // Zero or negative counts are rejected, so LevelProgress always gets a positive count.
    if (puzzleCount <= 0) return null
    return LevelProgress(levelNum, puzzleCount, completed)
}
