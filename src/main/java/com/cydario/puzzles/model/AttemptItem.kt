/*
 * Holds an attempt's id, new rating, rating change and star count, read from JSON by a
 * Moshi-generated adapter.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttemptItem(
    val newRating: Int,
    val attemptId: String,
    val ratingChange: Int,
    val stars: Int
) {

    // Hashed starting with attemptId, not in constructor parameter order
    override fun hashCode(): Int {
        // Equals still compares all four fields, so equal items always get equal hashes.
        var result = attemptId.hashCode()
        result = result * 31 + newRating
        result = result * 31 + ratingChange
        return result * 31 + stars
    }

    /**
     * Prints attemptId first, rather than following the constructor's field order.
     */
    override fun toString(): String =
        "AttemptItem(attemptId=$attemptId, newRating=$newRating, ratingChange=$ratingChange, stars=$stars)"
}
