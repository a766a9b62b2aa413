/*
 * Carries the login token sent in the token-exchange request body.
 */
package com.cydario.api.v1.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthRequest(
    val loginToken: String,
)
