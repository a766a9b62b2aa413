/*
 * Wraps one puzzle's data under a single "puzzle" key.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

/**
 * Response wrapping a single puzzle.
 */
@JsonClass(generateAdapter = true)
internal data class PuzzleResponse(
    val puzzle: PuzzleData,
) {
    /**
     * PuzzleData has its own adapter, which PuzzleResponseJsonAdapter looks up through Moshi.
     */
    @JsonClass(generateAdapter = true)
    data class PuzzleData(
        val id: Long,
        val rating: Int,
        val fen: String,
        val moves: String,
        val attemptCount: Long,
        val passedCount: Long,
    )
}
