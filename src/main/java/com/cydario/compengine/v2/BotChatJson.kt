/*
 * Holds an optional label and error string exchanged as JSON.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotChatJson(
    val label: String?,
    val error: String?,
)
