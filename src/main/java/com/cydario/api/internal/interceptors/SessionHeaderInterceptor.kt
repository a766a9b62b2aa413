/*
 * Copies baseUrl from BaseUrlProvider into an X-Session-User header. The value is read again on
 * each request, so a changed base URL applies from the next call.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import com.cydario.api.BaseUrlProvider

/**
 * Add session header
 */
class SessionHeaderInterceptor(
    private val serviceSessionProvider: BaseUrlProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val request: Request = original.newBuilder()
            .addHeader(SESSION_USER, serviceSessionProvider.baseUrl)
            .build()
        return chain.proceed(request)
    }

    private companion object {

        const val SESSION_USER = "X-Session-User"
    }
}
