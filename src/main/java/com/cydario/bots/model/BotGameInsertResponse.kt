/*
 * Carries the id under which a bot game was saved.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotGameInsertResponse(
    val savedGameId: String
)
