/*
 * Holds a single star count, read from the JSON key stars.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetryAttemptItem(
    public val stars: Int,
)
