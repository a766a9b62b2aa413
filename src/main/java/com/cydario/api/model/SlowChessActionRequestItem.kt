/*
 * Holds the ply count and last game timestamp sent in a slow-chess action request.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessActionRequestItem(
    val plyCount: Int,
    val lastGameDateTimestamp: Long
)
