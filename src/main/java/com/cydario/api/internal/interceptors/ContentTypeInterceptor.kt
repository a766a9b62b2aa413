/*
 * Labels every request as JSON through a Content-Type header. When emptyAuthorization is set, it
 * also adds an Authorization header with an empty value.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class ContentTypeInterceptor(
    private val emptyAuthorization: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // addHeader appends, so a Content-Type header already on the request is kept alongside
        // this one.
        requestBuilder.addHeader(HEADER_CONTENT_TYPE, "application/json")

        if (emptyAuthorization) {
            requestBuilder.addHeader(HEADER_AUTHORIZATION, "")
        }
        return chain.proceed(requestBuilder.build())
    }

    private companion object {

        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
