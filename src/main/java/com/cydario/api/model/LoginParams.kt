/*
 * Login request body whose JSON keys equal its property names.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginParams(
    val username: String,
    val password: String,
    val bucketingId: String,
)
