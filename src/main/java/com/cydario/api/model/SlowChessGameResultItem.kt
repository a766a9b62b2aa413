/*
 * Moshi-mapped game result holding a previous rating, new rating and star count.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessGameResultItem(
    val previousRating: Int,
    val rating: Int,
    val stars: Int
)
