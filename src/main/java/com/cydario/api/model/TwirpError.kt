package com.cydario.api.model

import com.squareup.moshi.JsonClass

/**
 * Twirp specifies errors which are serialized as JSON objects in the response body.
 */
@JsonClass(generateAdapter = true)
data class TwirpError(
    val code: String,
    val msg: String = "",
    val meta: Map<String, String> = emptyMap()
)
