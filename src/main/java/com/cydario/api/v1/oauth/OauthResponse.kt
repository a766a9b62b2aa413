package com.cydario.api.v1.oauth

import yg.t_2

@t_2(generateAdapter = true)
data class OauthResponse(
    val accessToken: String,
)
