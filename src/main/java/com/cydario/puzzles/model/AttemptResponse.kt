package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

/**
 * Result returned for a submitted puzzle attempt.
 */
@JsonClass(generateAdapter = true)
internal data class AttemptResponse(
    val attemptId: String,
    val newRating: Int,
    val ratingChange: Int,
    val stars: Int,
)
