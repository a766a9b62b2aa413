/*
 * Adds the app version and user agent headers from the provider to every outgoing request, then
 * sends the rebuilt request down the chain.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import com.cydario.api.internal.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor(
    private val userAgentProvider: UserAgentProvider,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a User-Agent already set on the request stays
        // alongside this one.
        val request = chain.request()
            .newBuilder()
            .addHeader("X-App-Version", userAgentProvider.getVersionName())
            .addHeader("User-Agent", userAgentProvider.getUserAgent())
            .build()
        return chain.proceed(request)
    }
}
