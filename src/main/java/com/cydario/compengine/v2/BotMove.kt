/*
 * Carries one move string, which must be present when parsed.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotMove(
    val move: String,
)
