package com.cydario.api.model

import com.squareup.moshi.JsonClass

/**
 * equals is still the data-class one over both fields, so the hashCode override stays consistent
 * with it.
 */
@JsonClass(generateAdapter = true)
data class FinishedGamesItem(
    val items: List<FinishedGameItem>,
    val hasMore: Boolean,
) {
    // hasMore comes first in the string form and the hash
    override fun hashCode(): Int = hasMore.hashCode() * 31 + items.hashCode()

    override fun toString(): String = "FinishedGamesItem(hasMore=$hasMore, items=$items)"
}
