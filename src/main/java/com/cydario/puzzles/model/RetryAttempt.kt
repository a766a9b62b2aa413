/*
 * Holds an attempt identifier and its correctness flag, serialized through Moshi.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetryAttempt(
    val attemptId: String,
    val isCorrect: Boolean,
)
