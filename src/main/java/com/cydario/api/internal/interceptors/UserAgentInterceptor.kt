package com.cydario.api.internal.interceptors

import com.cydario.api.internal.UserAgentProvider
import dj.Interceptor
import dj.Response
import app.http.RealInterceptorChain
import java.io.IOException

class UserAgentInterceptor(
    private val userAgentProvider: UserAgentProvider,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): Response {
        // Each request is rebuilt with X-App-Version and User-Agent values from userAgentProvider,
        // and only that rebuilt request is passed on.
        val request = chain.request()
            .newBuilder()
            .a("X-App-Version", userAgentProvider.versionName)
            .a("User-Agent", userAgentProvider.userAgent)
            .build()
        return chain.proceed(request)
    }
}
