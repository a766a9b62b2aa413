package com.cydario.api.internal.interceptors

import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

class ContentTypeInterceptor(
    private val emptyAuthorization: Boolean,
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val originalRequest = chain.l()
        val requestBuilder = b0_2.a_2(originalRequest)

        // Content-Type is set on every request, regardless of method or whether there is a body.
        requestBuilder.a(HEADER_CONTENT_TYPE, "application/json")

        // Same empty Authorization header as UserTokenInterceptor when emptyAuthorization is true.
        if (emptyAuthorization) {
            requestBuilder.a(HEADER_AUTHORIZATION, "")
        }
        return chain.j(requestBuilder.b())
    }

    private companion object {

        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
