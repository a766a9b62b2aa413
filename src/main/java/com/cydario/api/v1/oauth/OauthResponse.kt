/*
 * Holds the access token that createToken returns for a login token.
 */
package com.cydario.api.v1.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthResponse(
    val accessToken: String,
)
