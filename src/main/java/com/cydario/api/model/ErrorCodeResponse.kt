package com.cydario.api.model

import com.squareup.moshi.JsonClass

/**
 * An error object returned by an erroneous API response.
 * Includes a code and a parameter.
 */
@JsonClass(generateAdapter = true)
data class ErrorCodeResponse(val code: String, val parameter: String)
