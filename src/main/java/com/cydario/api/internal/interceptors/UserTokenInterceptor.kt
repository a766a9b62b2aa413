/*
 * Puts the caller's access token on each request as a header and, when emptyAuthorization is set,
 * also adds an Authorization header with an empty value.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import com.cydario.api.TokenSource

/**
 * Adds the user token as the "X-Auth-Token" request header.
 */
class UserTokenInterceptor(
    private val emptyAuthorization: Boolean,
    private val userTokenProvider: TokenSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // The token is read on every request. An empty token adds no X-Auth-Token header at all
        // rather than one with an empty value.
        userTokenProvider.accessToken.takeIf { it.isNotEmpty() }?.let {
            requestBuilder.addHeader(HEADER_X_AUTH_TOKEN, it)
        }

        // This uses the same flag semantics as ContentTypeInterceptor. addHeader appends, so any
        // existing Authorization value is kept next to the empty one.
        if (emptyAuthorization) {
            requestBuilder.addHeader(HEADER_AUTHORIZATION, "")
        }
        return chain.proceed(requestBuilder.build())
    }

    private companion object {

        const val HEADER_X_AUTH_TOKEN = "X-Auth-Token"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
