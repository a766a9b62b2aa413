package com.cydario.api.v1.oauth

import zj.a_2
import zj.o_2

interface OauthService {

    /**
     * Trades a login token for an access token; unlike the lesson paths, this path has no leading
     * slash.
     */
    @o_2("api/v1/oauth/create-token")
    suspend fun createToken(
        @a_2 request: OauthRequest,
    ): OauthResponse
}
