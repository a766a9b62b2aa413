/*
 * Holds a star count, serialized as a single JSON field through Moshi.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetryAttemptResponse(
    val stars: Int,
)
