/*
 * Declares the POST call that exchanges a login token for an access token.
 */
package com.cydario.api.v1.oauth

import retrofit2.http.Body
import retrofit2.http.POST

interface OauthService {

    @POST("api/v1/oauth/create-token")
    suspend fun createToken(
        @Body request: OauthRequest,
    ): OauthResponse
}
