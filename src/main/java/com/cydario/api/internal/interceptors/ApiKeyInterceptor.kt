/*
 * Attaches the key from ApiKeyProvider to each outgoing request as a header, asking the provider
 * again on every request.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import com.cydario.dagger.ApiKeyProvider

/**
 * Adds Api-key as the "X-Api-Key" request header.
 */
class ApiKeyInterceptor(
    private val apiKeyProvider: ApiKeyProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // addHeader appends rather than replaces, so a request that already has X-Api-Key ends up
        // with two values.
        val request: Request = original.newBuilder()
            .addHeader(X_API_KEY, apiKeyProvider.get())
            .build()
        return chain.proceed(request)
    }

    private companion object {

        const val X_API_KEY = "X-Api-Key"
    }
}
