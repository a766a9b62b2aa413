/*
 * Tests the toLandmark extension on AttemptPuzzleResponse, which maps a response's level together
 * with its story or rainbow-road progress to a LevelProgress, or to null. Every case goes through
 * one test: two mappings that succeed and three that give null. In the cases shown, LevelProgress
 * holds the level's number, its puzzle count and the completed count taken from whichever progress
 * is present.
 */
package com.cydario.puzzles.worldmap.data

import app.puzzle.AttemptPuzzleResponse
import app.puzzle.PuzzleWorldLevel
import app.puzzle.PuzzleWorldPathProgress
import app.puzzle.PuzzleWorldRainbowRoadProgress
import com.cydario.puzzles.worldmap.model.LevelProgress
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The level progress that an AttemptPuzzle answer gives the solve screen. */
class LandmarkMapperTest {

    /**
     * Only the level and the completed count vary between cases; the path name and the empty byte
     * string stay the same in each.
     */
    private fun story(level: Int, done: Int) = PuzzleWorldPathProgress("forest", level, done, ByteString.EMPTY)

    @Test
    fun storyOrRainbowRoadProgressAndMismatchOrEmptyLevelGivesNull() {
        // Level 3 with 5 puzzles, matched by story(3, 2), maps to LevelProgress(3, 5, 2).
        val level = PuzzleWorldLevel(number = 3, puzzle_count = 5)
        // The road's current_level of 4 matches the level number 4 used below, and its 1 completed
        // puzzle becomes the third field.
        val road = PuzzleWorldRainbowRoadProgress(current_lap = 1, current_level = 4, completed_puzzles_in_level = 1)
        assertEquals(
            LevelProgress(3, 5, 2),
            AttemptPuzzleResponse(level = level, story_progress = story(3, 2)).toLandmark(),
        )
        assertEquals(
            LevelProgress(4, 6, 1),
            AttemptPuzzleResponse(level = PuzzleWorldLevel(number = 4, puzzle_count = 6), rainbow_road_progress = road).toLandmark(),
        )
        // The response's level 4 and the story's level 3 differ, so there is no progress to
        // report.
        assertNull(AttemptPuzzleResponse(level = PuzzleWorldLevel(number = 4, puzzle_count = 5), story_progress = story(3, 2)).toLandmark())
        // A level with zero puzzles gives null even though the story's level matches it.
        assertNull(AttemptPuzzleResponse(level = PuzzleWorldLevel(number = 3, puzzle_count = 0), story_progress = story(3, 0)).toLandmark())
        // With neither story nor rainbow-road progress there is nothing to map.
        assertNull(AttemptPuzzleResponse(level = level).toLandmark())
    }
}
