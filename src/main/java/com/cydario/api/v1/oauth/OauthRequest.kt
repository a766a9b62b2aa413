package com.cydario.api.v1.oauth

import yg.t_2

/**
 * Request body for createToken; loginToken is required and non-null.
 */
@t_2(generateAdapter = true)
data class OauthRequest(
    val loginToken: String,
)
