/*
 * Login response model whose @Json annotations map the keys id, autoLoginString and sessionId onto
 * differently named properties.
 */
package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginItem(
    @Json(name = "id")
    val userId: String,
    @Json(name = "autoLoginString")
    val userToken: String,
    @Json(name = "sessionId")
    val serviceSession: String,
    val bucketingId: String,
)
