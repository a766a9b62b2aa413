package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A (generic) error object returned by an erroneous API response.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val status: String = "",
    val message: String = "",
    val code: String = "",
    val parameter: String? = null,
    val reason: String? = null,
    val errors: List<ErrorCodeResponse>? = listOf(),
    @Json(name = "more_info")
    val moreInfo: String = ""
)
