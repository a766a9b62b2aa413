/*
 * Marks each request as JSON by adding a Content-Type header.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // addHeader appends, so any existing Content-Type stays alongside this one.
        requestBuilder.addHeader("Content-Type", "application/json")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
