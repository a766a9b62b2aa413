/*
 * Pairs an attempt id with a Boolean flag for Moshi serialization.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetryAttemptRequest(
    public val attemptId: String,
    public val isCorrect: Boolean,
)
