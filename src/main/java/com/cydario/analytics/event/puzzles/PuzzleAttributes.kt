/*
 * Holds puzzle details shared by level events; toMap turns them into property entries that those
 * events merge into their own maps.
 */
package com.cydario.analytics.event.puzzles

data class PuzzleAttributes(
    val puzzleId: String,
    val puzzleTheme: String?,
    val puzzleRating: Int,
    val userPuzzleRatingAtAttempt: Int?,
) {
    fun toMap(): Map<String, Any> {
        return buildMap<String, Any> {
            this["puzzleId"] = puzzleId
            // Null values are skipped rather than stored, because the map's values are non-null
            // Any.
            puzzleTheme?.let { this["puzzleTheme"] = it }
            this["puzzleRating"] = puzzleRating
            userPuzzleRatingAtAttempt?.let { this["userPuzzleRatingAtAttempt"] = it }
        }
    }
}
