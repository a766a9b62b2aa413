package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

/**
 * Represents an attempt at solving a puzzle.
 */
@JsonClass(generateAdapter = true)
internal data class Attempt(
    val correctMoves: Int,
    val isPassed: Boolean,
    val isRated: Boolean,
    val seconds: Int,
    val tacticsProblemId: Long,
    val attemptId: String? = null,
)
