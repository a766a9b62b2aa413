package com.cydario.api.internal.interceptors

import com.cydario.api.TokenSource
import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

/**
 * Adds the user token as the "X-Auth-Token" request header.
 */
class UserTokenInterceptor(
    private val emptyAuthorization: Boolean,
    private val userTokenProvider: TokenSource,
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val originalRequest = chain.l()
        val requestBuilder = b0_2.a_2(originalRequest)

        // The X-Auth-Token header is left out when the access token is empty.
        userTokenProvider.getAccessToken().takeIf { it.isNotEmpty() }?.let {
            requestBuilder.a(HEADER_X_AUTH_TOKEN, it)
        }

        // With emptyAuthorization set, an empty Authorization header is added to every request,
        // whether or not a token was added.
        if (emptyAuthorization) {
            requestBuilder.a(HEADER_AUTHORIZATION, "")
        }
        return chain.j(requestBuilder.b())
    }

    private companion object {

        const val HEADER_X_AUTH_TOKEN = "X-Auth-Token"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
