package com.cydario.api.internal.interceptors

import com.cydario.api.BaseUrlProvider
import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

/**
 * Add session header
 */
class SessionHeaderInterceptor(
    private val serviceSessionProvider: BaseUrlProvider
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val original: b0_2 = chain.l()
        // The header value is the provider's base URL, read again on each request.
        val request: b0_2 = b0_2.a_2(original)
            .a(SESSION_USER, serviceSessionProvider.getBaseUrl())
            .b()
        return chain.j(request)
    }

    private companion object {

        const val SESSION_USER = "X-Session-User"
    }
}
